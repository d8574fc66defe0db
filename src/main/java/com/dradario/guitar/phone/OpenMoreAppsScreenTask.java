package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MoreAppsScreen;

/**
 * Sets a newly created MoreAppsScreen as the current screen on every run.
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
