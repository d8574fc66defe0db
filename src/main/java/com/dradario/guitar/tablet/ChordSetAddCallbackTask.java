/*
 * Hands a chord to the chords screen as the chosen preset when run. The BaseScreen passed in must
 * be a ChordsScreen, or the cast in run throws ClassCastException.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

class ChordSetAddCallbackTask implements Runnable {
	private final Chord chord;
	private final BaseScreen callback;
	final TabletChordController owner;
	
	ChordSetAddCallbackTask(TabletChordController owner, BaseScreen callback, Chord chord) {
		this.owner = owner;
		this.callback = callback;
		this.chord = chord;
	}
	
	@Override
	public void run() {
		((ChordsScreen)callback).onPresetSelected(chord);
	}
}
