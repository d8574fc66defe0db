/*
 * Selects the black background when its panel is clicked: it checks the black panel, stores BLACK
 * in the settings and unchecks the main panel.
 */
package com.dradario.guitar.ui.screens;

import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class BlackModeListener implements ModeListener {
    private final PlayerSettings settings;
    final MenuScreen screen;

    BlackModeListener(MenuScreen ms, PlayerSettings settings) {
        this.screen = ms;
        this.settings = settings;
    }

    @Override
    public void onClick() {
        screen.blackPanel.setChecked(true);
        settings.setBackgroundType(BackgroundType.BLACK);
        // Unchecking the other panel keeps the two panels working as a two-way choice.
        screen.mainPanel.setChecked(false);
    }
}
