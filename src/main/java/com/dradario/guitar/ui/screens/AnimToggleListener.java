/*
 * Flips the animation setting each time its menu button is clicked. When the setting ends up
 * enabled, it also shakes that button as feedback.
 */
package com.dradario.guitar.ui.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ModeListener;

class AnimToggleListener implements ModeListener {
    private final PlayerSettings settings;
    final MenuScreen screen;

    AnimToggleListener(MenuScreen ms, PlayerSettings settings) {
        this.screen = ms;
        this.settings = settings;
    }

    @Override
    public void onClick() {
        settings.setAnimEnabled(!settings.isAnimEnabled());
        if (settings.isAnimEnabled()) {
            // Shakes the button sideways three times between x 53 and 47 at 0.05 s per move, then
            // snaps it back to 50,25, the spot MenuScreen gives it.
            screen.animButton.addAction(sequence(
                    repeat(3, sequence(moveTo(53, 25, 0.05f), moveTo(47, 25, 0.05f))),
                    moveTo(50, 25)));
        }
    }
}
