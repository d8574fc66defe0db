/*
 * Neck cell that places itself by index: cell 0 goes straight onto the stage and every other cell
 * onto the SoloScreen's scroll panel, so only the others move with scrolling.
 */
package com.dradario.guitar.ui.fretboard.standard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dradario.guitar.ui.fretboard.NeckCellBase;
import com.dradario.guitar.ui.screens.SoloScreen;

public class LayoutItem extends NeckCellBase {
    final StandardLayout layout;

    public LayoutItem(StandardLayout layout, int index, float x, float y, TextureRegion rgn) {
        super(layout, index, x, y, rgn);
        this.layout = layout;
    }


    @Override
    protected void attachToScreen() {
        // The cast requires layout.screen to be a SoloScreen for any nonzero index; any other
        // screen type throws ClassCastException here.
        if (index != 0) {
            ((SoloScreen) layout.screen).getScrollPanel().addActor(this);
        } else {
            layout.screen.getStage().addActor(this);
        }
    }
}
