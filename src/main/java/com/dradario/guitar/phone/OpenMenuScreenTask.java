package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MenuScreen;

/**
 * Asks the current screen to open a new MenuScreen, which becomes current once loaded.
 */
class OpenMenuScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenMenuScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new MenuScreen(PhoneGameActivity.game));
    }

}
