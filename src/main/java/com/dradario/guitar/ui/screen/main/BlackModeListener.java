/*
 * Selects the black background. It checks its own button, stores BackgroundType.BLACK and unchecks
 * the main-mode button, so the two settings-screen buttons behave as a pair.
 */
package com.dradario.guitar.ui.screen.main;

import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class BlackModeListener implements ModeListener {
    final SkinScreen skinScreen;
    private final PlayerSettings settings;

    BlackModeListener(SkinScreen aSkinScreen, PlayerSettings aSettings) {
        skinScreen = aSkinScreen;
        settings = aSettings;
    }

    @Override
    public void onClick() {
        skinScreen.blackModeButton.setChecked(true);
        settings.setBackgroundType(BackgroundType.BLACK);
        skinScreen.mainModeButton.setChecked(false);
    }
}
