package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteChordClickListener extends ClickListener {
    final ChordsScreen screen;

    DeleteChordClickListener(ChordsScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Base handling runs first to update the pressed state. onDeleteTouched always returns
        // true, so the delete button is always hidden afterwards.
        super.touchUp(event, x, y, pointer, button);
        if (screen.onDeleteTouched()) {
            screen.deleteButton.setVisible(false);
        }
    }
}
