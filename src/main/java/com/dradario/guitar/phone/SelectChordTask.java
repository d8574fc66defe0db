package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screens.SetsScreen;

/**
 * Forwards one chord to a SetsScreen's onPresetSelected when run. The stored screen must be a
 * SetsScreen, or the cast throws ClassCastException.
 */
class SelectChordTask implements Runnable {

    final PhoneChordController outer;
    private final BaseScreen panel;
    private final Chord chord;

    SelectChordTask(PhoneChordController outer, BaseScreen panel, Chord chord) {
        this.outer = outer;
        this.panel = panel;
        this.chord = chord;
    }


    @Override
    public void run() {
        ((SetsScreen) panel).onPresetSelected(chord);
    }

}
