package com.dradario.guitar.ui.screen.base;

import com.dradario.guitar.model.Chord;

/**
 * Listener that will trigger the event of that the preset has been selected
 * */

public interface PresetListener {
    /**
     * ChordsScreen ignores a null chord; MainScreen reads its fields directly.
     */
    void onPresetSelected(Chord chord);
}
