package com.dradario.guitar.ui.screens;

/** Keeps track of pressed strings and columns for each finger (touch pointer). */
class TouchState {
    final SoloScreen owner;
    /**
     * A column and string of -1 mean no cell, so matches is false for every real cell after reset;
     * string 0 is a real value.
     */
    public int string;
    public int column;
    /**Whether given touch pointer is currently active. */
    public boolean active;

    TouchState(SoloScreen owner) {
        this.owner = owner;
        string = -1;
        column = -1;
        active = false;
    }

    public void reset() {
        string = -1;
        column = -1;
        active = false;
    }

    public boolean matches(int column, int string) {
        return this.column == column && this.string == string;
    }
}
