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
        // Base handling runs first to update the pressed state. A release off the button does
        // nothing; onAddTouched always returns true, so a release over it hides the add button.
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y) && screen.onAddTouched()) {
            screen.addButton.setVisible(false);
        }
    }
}
