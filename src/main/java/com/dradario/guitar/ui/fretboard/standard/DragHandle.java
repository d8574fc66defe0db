/*
 * Group of a handle image and an indicator that starts at its top travel position; its
 * DragHandleListener scrolls the given panel and moves the indicator as the handle is dragged.
 */
package com.dradario.guitar.ui.fretboard.standard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DragHandle extends Group {

    public DragHandle(TextureRegion handle, TextureRegion indicatorTexture, PositionedImages panel) {
        Image handleImage = new Image(handle);
        Image indicator = new Image(indicatorTexture);
        // 290 is the upper clamp DragHandleListener uses for the indicator, so the indicator
        // starts at the top.
        indicator.setPosition(0, 290);

        addActor(handleImage);
        addActor(indicator);
        addListener(new DragHandleListener(this, panel, indicator));
    }
}
