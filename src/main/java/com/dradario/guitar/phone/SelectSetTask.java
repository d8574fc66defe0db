/*
 * Passes the chord at a clicked index to the sets screen's onPresetSelected.
 * SetsListItemClickListener creates it with the row position.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screens.SetsScreen;

import java.util.Vector;

class SelectSetTask implements Runnable {

    final SetsListItemClickListener owner;
    private final SetsScreen setsScreen;
    private final Vector chords;
    private final int index;

    SelectSetTask(SetsListItemClickListener owner, SetsScreen setsScreen, Vector chords, int index) {
        this.owner = owner;
        this.setsScreen = setsScreen;
        this.chords = chords;
        this.index = index;
    }


    @Override
    public void run() {
        // chords.get throws if index is outside the vector, so the position must come from a list
        // backed by this same vector.
        setsScreen.onPresetSelected((Chord) chords.get(index));
    }

}
