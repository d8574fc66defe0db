package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.SetsScreen;

/**
 * Sets a newly created SetsScreen as the current screen on every run.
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
