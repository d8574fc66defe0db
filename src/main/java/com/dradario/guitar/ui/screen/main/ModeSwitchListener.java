/*
 * Maps the mode toggle to the chords screen's type: checked selects CHORDS and unchecked selects
 * SETS. setScreenType then switches the visible views.
 */
package com.dradario.guitar.ui.screen.main;

import com.dradario.guitar.ui.fretboard.ModeListener;
import com.dradario.guitar.ui.screen.base.ScreenType;

class ModeSwitchListener implements ModeListener {
	
	final ChordsScreen screen;
	
	ModeSwitchListener(ChordsScreen screen) {
		this.screen = screen;
	}
	

	@Override
	public void onClick() {
		final boolean chordMode = screen.modeSwitch.getChecked();
		final ScreenType requiredType = chordMode ? ScreenType.CHORDS : ScreenType.SETS;
		screen.setScreenType(requiredType );
	}
	
}
