package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SetsDeleteListener extends ClickListener {

    final SetsScreen owner;

    SetsDeleteListener(SetsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The base ClickListener handles touchUp first; then, on a release over the button, the
        // delete action runs and its button is hidden.
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y) && owner.onDeleteClicked()) {
            owner.deleteButton.setVisible(false);
        }
    }
}
