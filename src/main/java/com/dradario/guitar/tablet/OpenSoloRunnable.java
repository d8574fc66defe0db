package com.dradario.guitar.tablet;

import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.MainScreen;

/**
 * Posted by openMainScreen. Runs on the render thread and opens a MainScreen from the current
 * screen, which must not be null.
 */
class OpenSoloRunnable implements Runnable {

    /* LIFECYCLE */

    OpenSoloRunnable(TabletGameActivity tabletgameactivity) {
        super();
        activity = tabletgameactivity;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        BaseScreen basescreen = BaseActivity.game.getCurrentScreen();
        basescreen.openScreen(new MainScreen(BaseActivity.game));
    }

    final TabletGameActivity activity;

}
