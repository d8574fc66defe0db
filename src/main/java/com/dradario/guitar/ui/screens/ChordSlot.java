package com.dradario.guitar.ui.screens;

/**
 * Touch state for one pointer; stringPosition -1 with held false means idle.
 */
class ChordSlot {

    final MainScreen screen;
    public int stringPosition;
    public boolean held;

    ChordSlot(MainScreen screen) {
        this.screen = screen;
        stringPosition = -1;
        held = false;
    }

    public void reset() {
        stringPosition = -1;
        held = false;
    }

    public boolean matchesString(int position) {
        return stringPosition == position;
    }
}
