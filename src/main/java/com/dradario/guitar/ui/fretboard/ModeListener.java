/*
 * Callback a ToggleImage runs after a touch has flipped it.
 */
package com.dradario.guitar.ui.fretboard;

/**
 * Told by a ToggleImage after a touch has flipped it.
 */
public interface ModeListener {
    void onClick();
}
