package com.dradario.guitar.tablet;

import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.SoloScreen;

/**
 * Posted by openSoloScreen. Runs on the render thread and opens a SoloScreen from the current
 * screen, which must not be null.
 */
class OpenOptionsRunnable implements Runnable {

    /* LIFECYCLE */

    OpenOptionsRunnable(TabletGameActivity tabletgameactivity) {
        super();
        activity = tabletgameactivity;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        BaseScreen basescreen = BaseActivity.game.getCurrentScreen();
        basescreen.openScreen(new SoloScreen(BaseActivity.game));
    }

    final TabletGameActivity activity;

}
