package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

/**
 * Points the chords screen's group selector at the root of the first visible chord.
 */
class ChordSetResultDispatcher implements Runnable {
	private final ChordsScreen callback;
	private final Chord chord;
	final ChordScrollListener owner;

	ChordSetResultDispatcher(ChordScrollListener owner, ChordsScreen callback, Chord chord) {
		this.owner = owner;
		this.callback = callback;
		this.chord = chord;
	}
	
	@Override
	public void run() {
		// An unknown root selects index 0, the same as C.
		callback.setSelectedIndex(ChordRepository.getInstance().findRootIndex(chord));
	}

}
