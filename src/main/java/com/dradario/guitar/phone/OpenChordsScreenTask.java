package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.ChordsScreen;

/**
 * Sets a newly created ChordsScreen as the current screen on every run.
 */
class OpenChordsScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenChordsScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new ChordsScreen(PhoneGameActivity.game));
    }

}
