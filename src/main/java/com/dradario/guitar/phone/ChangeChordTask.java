package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screens.MainScreen;

/**
 * Sets a chord as the game's current chord, then passes it to a MainScreen's onPresetSelected.
 */
class ChangeChordTask implements Runnable {

    final PhoneChordController outer;
    private final Chord chord;
    private final BaseScreen panel;

    ChangeChordTask(PhoneChordController outer, Chord chord, BaseScreen panel) {
        this.outer = outer;
        this.chord = chord;
        this.panel = panel;
    }


    @Override
    public void run() {
        // The current chord is set before the screen is told of it. panel must be a MainScreen, or
        // the cast below throws ClassCastException.
        PhoneChordController.game.setCurrentChord(chord);
        ((MainScreen) panel).onPresetSelected(chord);
    }

}
