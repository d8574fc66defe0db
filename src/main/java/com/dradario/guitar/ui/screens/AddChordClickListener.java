package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AddChordClickListener extends ClickListener {
    final ChordsScreen screen;

    AddChordClickListener(ChordsScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Base handling runs first to update the pressed state. onAddTouched always returns true,
        // so the add button is always hidden afterwards.
        super.touchUp(event, x, y, pointer, button);
        if (screen.onAddTouched()) {
            screen.addButton.setVisible(false);
        }
    }
}
