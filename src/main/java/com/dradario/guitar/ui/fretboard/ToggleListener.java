/*
 * Input listener that flips its ToggleImage on each touch down and then calls onClick on the
 * callback when one was given.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ToggleListener extends InputListener {
    final ToggleImage owner;
    private final ModeListener callback;

    ToggleListener(ToggleImage owner, ModeListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.toggle();
        if (callback != null) callback.onClick();

        // Returning false means this listener gets no touchUp or drag events for the touch, so one
        // press toggles once.
        return false;
    }
}
