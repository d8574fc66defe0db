/*
 * Passes the repository's default chord to a MainScreen's onPresetSelected. The stored screen must
 * be a MainScreen, or the cast throws ClassCastException.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screens.MainScreen;
import com.dradario.guitar.util.data.ChordRepository;

class RefreshChordsTask implements Runnable {

    final PhoneChordController outer;
    private final BaseScreen panel;

    RefreshChordsTask(PhoneChordController outer, BaseScreen panel) {
        this.outer = outer;
        this.panel = panel;
    }


    @Override
    public void run() {
        ((MainScreen) panel).onPresetSelected(ChordRepository.getInstance().getDefaultChord());
    }

}
