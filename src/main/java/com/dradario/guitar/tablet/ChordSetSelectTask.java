/*
 * Passes the chord group at the tapped list position to the host's onSetSelected. The sets list
 * click listener posts it to the libGDX render thread.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.ui.screen.base.SetListener;

class ChordSetSelectTask implements Runnable {
	private final SetListener host;
	final ChordSetsItemClickListener owner;
	private final int position;

	ChordSetSelectTask(ChordSetsItemClickListener owner, SetListener host, int position) {
		this.owner = owner;
		this.host = host;
		this.position = position;
	}
	
	@Override
	public void run() {
		host.onSetSelected(TabletChordController.game.getChordGroups().get(position));
	}
	
}
