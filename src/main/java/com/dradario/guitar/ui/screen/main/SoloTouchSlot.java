/*
 * Per-pointer record of the string and fret last touched on SoloScreen; reset clears it to -1, -1
 * and inactive.
 */
package com.dradario.guitar.ui.screen.main;

/**
 * Last string and fret of one pointer on SoloScreen; -1 in both marks an empty slot.
 */
class SoloTouchSlot {
    final SoloScreen solo;
    public int fret;
    public int string;
    public boolean active;

    SoloTouchSlot(SoloScreen aSolo) {
        solo = aSolo;
        fret = -1;
        string = -1;
        active = false;
    }

    public void reset() {
        fret = -1;
        string = -1;
        active = false;
    }

    /**
     * Ignores active, so a slot holding -1 matches only -1 coordinates.
     */
    public boolean matches(int aString, int aFret) {
        // For example, after reset matches(-1, -1) is true and matches(0, 0) is false.
        return (string == aString && fret == aFret);
    }
}
