package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.ChordsScreen;

/**
 * Asks the current screen to open a new ChordsScreen, which becomes current once loaded.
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
