/*
 * Selects the main background when its panel is clicked: it checks the main panel, stores MAIN in
 * the settings and unchecks the black panel.
 */
package com.dradario.guitar.ui.screens;

import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class MainModeListener implements ModeListener {
    private final PlayerSettings settings;
    final MenuScreen screen;

    MainModeListener(MenuScreen ms, PlayerSettings settings) {
        this.screen = ms;
        this.settings = settings;
    }

    @Override
    public void onClick() {
        screen.mainPanel.setChecked(true);
        settings.setBackgroundType(BackgroundType.MAIN);
        // Unchecking the other panel keeps the two panels working as a two-way choice.
        screen.blackPanel.setChecked(false);
    }
}
