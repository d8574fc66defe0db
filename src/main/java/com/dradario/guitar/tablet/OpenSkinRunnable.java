package com.dradario.guitar.tablet;

import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.main.SkinScreen;

/**
 * Posted by openSkinScreen. Runs on the render thread and opens a SkinScreen from the current
 * screen, which must not be null.
 */
class OpenSkinRunnable implements Runnable {

    /* LIFECYCLE */

    OpenSkinRunnable(TabletGameActivity tabletgameactivity) {
        super();
        activity = tabletgameactivity;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        BaseScreen basescreen = BaseActivity.game.getCurrentScreen();
        basescreen.openScreen(new SkinScreen(BaseActivity.game));
    }

    final TabletGameActivity activity;

}
