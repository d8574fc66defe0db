package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screens.SoloScreen;

/**
 * Sets a newly created SoloScreen as the current screen on every run.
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
