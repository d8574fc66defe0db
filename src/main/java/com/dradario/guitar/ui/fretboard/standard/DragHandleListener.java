/*
 * Turns vertical drags on a DragHandle into vertical moves of a panel and of the handle's
 * indicator, each kept within a fixed range.
 */
package com.dradario.guitar.ui.fretboard.standard;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class DragHandleListener extends DragListener {
    final DragHandle handle;
    private final PositionedImages panel;
    private final Image indicator;

    DragHandleListener(DragHandle handle, PositionedImages panel, Image indicator) {
        this.handle = handle;
        this.panel = panel;
        this.indicator = indicator;
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        // the panel scrolls faster than the indicator and in the opposite direction
        panel.addAction(Actions.moveTo(0, MathUtils.clamp(panel.getY() + 2.4f * getDeltaY(), -383, 323)));
        indicator.addAction(Actions.moveTo(0, MathUtils.clamp(indicator.getY() - getDeltaY(), 0, 290)));
    }
}
