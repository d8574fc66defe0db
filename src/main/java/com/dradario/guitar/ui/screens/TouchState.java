package com.dradario.guitar.ui.screens;

/** Keeps track of pressed strings and frets for each finger (touch pointer). */
class TouchState {
    final SoloScreen owner;
    /**
     * A string and fret of -1 mean no cell, so matches is false for every real cell after reset;
     * fret 0 (the open string) is a real value.
     */
    public int fret;
    public int string;
    /**Whether given touch pointer is currently active. */
    public boolean active;

    TouchState(SoloScreen owner) {
        this.owner = owner;
        fret = -1;
        string = -1;
        active = false;
    }

    public void reset() {
        fret = -1;
        string = -1;
        active = false;
    }

    public boolean matches(int string, int fret) {
        return this.string == string && this.fret == fret;
    }
}
