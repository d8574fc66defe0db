package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MainScreen;

/**
 * Asks the current screen to open a new MainScreen, which becomes current once loaded.
 */
class OpenMainScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenMainScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new MainScreen(PhoneGameActivity.game));
    }

}
