/*
 * Flips the vibration setting on each click. When that turns it on, it vibrates the device for 100
 * ms; an IllegalStateException from vibrate is caught and ignored, so the toggle still completes.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class VibroToggleListener implements ModeListener {
    final SkinScreen skinScreen;
    private final PlayerSettings settings;

    VibroToggleListener(SkinScreen aSkinScreen, PlayerSettings aSettings) {
        skinScreen = aSkinScreen;
        settings = aSettings;
    }

    @Override
    public void onClick() {
        settings.setVibroEnabled(!settings.isVibroEnabled());

        if (settings.isVibroEnabled()) {
            try {
                Gdx.input.vibrate(100);
            } catch (IllegalStateException e) {}
        }
    }
}
