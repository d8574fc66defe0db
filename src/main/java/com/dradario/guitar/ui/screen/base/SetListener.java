package com.dradario.guitar.ui.screen.base;

import com.dradario.guitar.model.ChordGroup;

/**
 * Listener that will trigger the event of that the set has been selected
 * */

public interface SetListener {
    /**
     * ChordsScreen acts on this only in SETS mode, ignoring null.
     */
    void onSetSelected(ChordGroup group);
}
