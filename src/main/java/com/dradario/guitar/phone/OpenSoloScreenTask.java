package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.SoloScreen;

/**
 * Asks the current screen to open a new SoloScreen, which becomes current once loaded.
 */
class OpenSoloScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenSoloScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new SoloScreen(PhoneGameActivity.game));
    }

}
