/*
 * Carries a clicked list position to the chords screen. When run, after being posted from
 * ChordItemClickListener, it looks up the chord at that position in the list's vector and passes
 * it to onPresetSelected.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

import java.util.Vector;

class SelectChordRunnable implements Runnable {

    /* LIFECYCLE */

    SelectChordRunnable(ChordItemClickListener chorditemclicklistener, ChordsScreen chordsscreen, Vector vector, int i) {
        super();
        owner = chorditemclicklistener;
        screen = chordsscreen;
        chords = vector;
        position = i;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        screen.onPresetSelected((Chord) chords.get(position));
    }

    final ChordItemClickListener owner;
    private final ChordsScreen screen;
    private final Vector chords;
    private final int position;

}
