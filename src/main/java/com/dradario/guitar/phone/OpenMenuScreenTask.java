package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.MenuScreen;

/**
 * Sets a newly created MenuScreen as the current screen on every run.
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
