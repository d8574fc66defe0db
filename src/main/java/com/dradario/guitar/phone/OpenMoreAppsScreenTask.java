package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MoreAppsScreen;

/**
 * Asks the current screen to open a new MoreAppsScreen, which becomes current once loaded.
 */
class OpenMoreAppsScreenTask implements Runnable {

    final PhoneGameActivity activity;

    OpenMoreAppsScreenTask(PhoneGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        PhoneGameActivity.game.getCurrentScreen().openScreen(new MoreAppsScreen(PhoneGameActivity.game));
    }

}
