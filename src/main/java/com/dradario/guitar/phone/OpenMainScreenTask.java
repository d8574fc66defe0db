package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MainScreen;

/**
 * Sets a newly created MainScreen as the current screen on every run.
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
