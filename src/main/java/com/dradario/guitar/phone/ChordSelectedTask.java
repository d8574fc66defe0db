/*
 * Runnable that delivers a chord picked in the chords list to whichever screen is current when the
 * task runs.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;

class ChordSelectedTask implements Runnable {

    final ChordsListItemClickListener owner;
    private final Chord chord;

    ChordSelectedTask(ChordsListItemClickListener owner, Chord chord) {
        this.owner = owner;
        this.chord = chord;
    }


    @Override
    public void run() {
        // The screen is looked up here, at run time, not when the item was clicked.
        final BaseScreen screen = PhoneChordController.game.getCurrentScreen();
        // Only CHORDS and SETS screens get the chord; with a null or other screen it is dropped.
        // Both of those screen types must implement PresetListener for the cast to hold.
        if (screen != null && (screen.getScreenType() == ScreenType.CHORDS
                || screen.getScreenType() == ScreenType.SETS)) {
            ((PresetListener) screen).onPresetSelected(chord);
        }
    }

}
