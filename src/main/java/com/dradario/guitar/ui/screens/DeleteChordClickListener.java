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
        // Base handling runs first to update the pressed state. A release off the button does
        // nothing; onDeleteTouched always returns true, so a release over it hides the button.
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y) && screen.onDeleteTouched()) {
            screen.deleteButton.setVisible(false);
        }
    }
}
