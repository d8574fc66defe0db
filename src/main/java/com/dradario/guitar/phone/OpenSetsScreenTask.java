package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.SetsScreen;

/**
 * Asks the current screen to open a new SetsScreen, which becomes current once loaded.
 */
class OpenSetsScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenSetsScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new SetsScreen(PhoneGameActivity.game));
    }

}
