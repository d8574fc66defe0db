package com.dradario.guitar.ui.screens;

/**
 * Touch state for one pointer; chordIndex -1 with held false means idle.
 */
class ChordSlot {

    final MainScreen screen;
    public int chordIndex;
    public boolean held;

    ChordSlot(MainScreen screen) {
        this.screen = screen;
        chordIndex = -1;
        held = false;
    }

    public void reset() {
        chordIndex = -1;
        held = false;
    }

    public boolean matchesChord(int position) {
        return chordIndex == position;
    }
}
