/*
 * Handles a tap on a set in the sets list by first updating the Android views, then posting the
 * group selection to the libGDX render thread.
 */
package com.dradario.guitar.tablet;

import android.view.View;
import android.widget.AdapterView;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ui.screen.base.SetListener;

class ChordSetsItemClickListener implements AdapterView.OnItemClickListener {
	private final SetListener host;
	final ChordSetsListViewAdder owner;

	ChordSetsItemClickListener(ChordSetsListViewAdder owner, SetListener host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Reaches the controller through the adder's owner, so editView, adapter and defaultView
		// must all exist before the first tap.
		owner.owner.editView.showNameMode();
		owner.owner.editView.hideKeyboard();
		owner.owner.adapter.setSelectedIndex(position);
		owner.owner.adapter.notifyDataSetChanged();
		owner.owner.defaultView.setTransparentBackground();
		
		// The host hears of the selection on the render thread, through ChordSetSelectTask, not on
		// the thread calling onItemClick.
		Gdx.app.postRunnable(new ChordSetSelectTask(this, host, position));
	}
	
}
