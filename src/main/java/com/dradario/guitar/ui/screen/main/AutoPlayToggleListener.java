/*
 * Flips the animation setting on each click. When that turns animation on, it shakes the settings
 * screen's animation button up and down for feedback.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class AutoPlayToggleListener implements ModeListener {
    final SkinScreen skinScreen;
    private final PlayerSettings settings;

    AutoPlayToggleListener(final SkinScreen aSkinScreen, PlayerSettings aSettings) {
        skinScreen = aSkinScreen;
        settings = aSettings;
    }

    @Override
    public void onClick() {
        settings.setAnimEnabled(!settings.isAnimEnabled());
        // Settings are read back after the toggle, so the shake runs only on the off-to-on change.
        // It is three cycles of two 0.05 s moves, about 0.3 s. It ends with an instant move to
        // (25, 682), which must match the position SkinScreen gives animButton.
        if (settings.isAnimEnabled()) {
            // Shake the button up and down, then put it back in place
            skinScreen.animButton.addAction(Actions.sequence(Actions.repeat(3, Actions.sequence(
                    Actions.moveTo(25, 682 + 3, .05f), Actions.moveTo(25, 682 - 3, .05f)
            )), Actions.moveTo(25, 682)));

        }
    }
}
