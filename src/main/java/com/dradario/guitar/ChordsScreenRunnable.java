/*
 * Handles the back key on the render thread: on the chords screen it opens a new main screen, and
 * on any other screen, or with no screen, it does nothing.
 */
package com.dradario.guitar;

import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screens.MainScreen;

class ChordsScreenRunnable implements Runnable {

    final BaseAndroidActivity activity;

    ChordsScreenRunnable(BaseAndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseScreen screen = BaseAndroidActivity.game.getCurrentScreen();
        if (screen != null) {
            if (screen.getScreenType() == ScreenType.CHORDS) {
                screen.openScreen(new MainScreen(BaseAndroidActivity.game));
            }
        }
    }
}
