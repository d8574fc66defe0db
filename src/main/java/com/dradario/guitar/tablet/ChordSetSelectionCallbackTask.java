/*
 * Tells the main screen to select the repository's default chord when run. The BaseScreen passed
 * in must be a MainScreen, or the cast throws ClassCastException.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.MainScreen;

class ChordSetSelectionCallbackTask implements Runnable {
	private final BaseScreen callback;
	final TabletChordController owner;
	
	ChordSetSelectionCallbackTask(TabletChordController owner, BaseScreen callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		((MainScreen)callback).onPresetSelected(ChordRepository.getInstance().getDefaultChord());
	}
}
