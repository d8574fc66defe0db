package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.MainScreen;

class ChordSetRemoveCallbackTask implements Runnable {
	private final BaseScreen callback;
	final TabletChordController owner;
	private final Chord chord;
	
	ChordSetRemoveCallbackTask(TabletChordController owner, Chord chord, BaseScreen callback) {
		this.owner = owner;
		this.chord = chord;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// The chord becomes the game's current chord before the screen hears of it; callback must
		// be a MainScreen.
		TabletChordController.game.setCurrentChord(chord);
		((MainScreen)callback).onPresetSelected(chord);
	}
}
