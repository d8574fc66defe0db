/*
 * While a finger drags the fretboard, moves it sideways by each raw horizontal pointer delta. Once
 * a single step exceeds 5 pixels it marks the view as dragging, so NeckGestureListener treats the
 * release as a scroll rather than a tap.
 */
package com.dradario.guitar.ui.fretboard;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class NeckDragListener extends InputListener {
    final FretboardView view;

    NeckDragListener(FretboardView view) {
        this.view = view;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so drag events for that pointer keep reaching this
        // listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // A step above 5 px either way marks a drag.
        if(Math.abs(Gdx.input.getDeltaX(pointer)) > 5)
            view.dragging = true;

        view.addAction(moveBy(Gdx.input.getDeltaX(pointer), 0));
    }
}
