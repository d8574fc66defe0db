package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

/**
 * Forwards a chord set choice to the chords screen.
 */
class ChordSetResultDispatcher implements Runnable {
	private final ChordsScreen callback;
	private final Chord chordSet;
	final ChordScrollListener owner;

	ChordSetResultDispatcher(ChordScrollListener owner, ChordsScreen callback, Chord chordSet) {
		this.owner = owner;
		this.callback = callback;
		this.chordSet = chordSet;
	}
	
	@Override
	public void run() {
		// The screen receives whatever ChordRepository.findChord returns for chordSet, not
		// chordSet itself.
		callback.onPresetSelected(ChordRepository.getInstance().findChord(chordSet));
	}

}
