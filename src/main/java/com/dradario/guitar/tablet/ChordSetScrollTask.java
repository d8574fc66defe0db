/*
 * Jumps the sets list to the entry for a note name, using the index that the repository's note
 * index map holds for it. Does nothing while the controller's setsList is null.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.util.data.ChordRepository;

class ChordSetScrollTask implements Runnable {
	final TabletChordController owner;
	private final String noteName;

	ChordSetScrollTask(TabletChordController owner, String noteName) {
		this.owner = owner;
		this.noteName = noteName;
	}
	
	@Override
	public void run() {
		if ( owner.setsList != null ) {
			owner.setsList.smoothScrollBy(0, 0);
			owner.setsList.setSelection(ChordRepository.getInstance().getNoteIndexes().get(noteName));
		}
	}
}
