/*
 * Flips the vibration setting when its menu button is clicked. When that turns vibration on, it
 * vibrates for 100 ms as confirmation and ignores an IllegalStateException thrown by the vibrate
 * call.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class VibroToggleListener implements ModeListener {
    private final PlayerSettings settings;
    final MenuScreen screen;

    VibroToggleListener(MenuScreen ms, PlayerSettings settings) {
        this.screen = ms;
        this.settings = settings;
    }

    @Override
    public void onClick() {
        settings.setVibroEnabled(!settings.isVibroEnabled());
        // Switching the setting off gives no vibration.
        if (settings.isVibroEnabled()) {
            try {
                Gdx.input.vibrate(100);
            }
            catch (IllegalStateException e) {
                // Vibration is unavailable; ignored.
            }
        }
    }
}
