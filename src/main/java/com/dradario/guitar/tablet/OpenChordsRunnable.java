package com.dradario.guitar.tablet;

import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

/**
 * Posted by openChordsScreen. Runs on the render thread and opens a ChordsScreen from the current
 * screen, which must not be null.
 */
class OpenChordsRunnable implements Runnable {

    /* LIFECYCLE */

    OpenChordsRunnable(TabletGameActivity tabletgameactivity) {
        super();
        activity = tabletgameactivity;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        BaseScreen basescreen = BaseActivity.game.getCurrentScreen();
        basescreen.openScreen(new ChordsScreen(BaseActivity.game));
    }

    final TabletGameActivity activity;

}
