package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SetsAddListener extends ClickListener {

    final SetsScreen owner;

    SetsAddListener(SetsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The base ClickListener handles touchUp first; then, on a release over the button, the
        // add action runs and its button is hidden.
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y) && owner.onAddClicked()) {
            owner.addButton.setVisible(false);
        }
    }

}
