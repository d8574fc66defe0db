/*
 * Adds its chord to the game's chord list when run. ChordAddTask posts it to the libGDX render
 * thread.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;

class ChordRemoveTask implements Runnable {
	final ChordAddTask owner;
	private final Chord chord;

	ChordRemoveTask(ChordAddTask owner, Chord chord) {
		this.owner = owner;
		this.chord = chord;
	}

	@Override
	public void run() {
		TabletChordController.game.addChord(chord);
	}
	
}
