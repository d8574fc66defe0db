/*
 * Base for cell images that start hidden at their position and keep their index; each subclass
 * decides where to attach itself.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The pressed look of one fret on one string of a solo neck. It stays hidden until pressed.
 */
public abstract class NeckCellBase extends Image {
    protected final int index;

    protected NeckCellBase(NeckRowBase layout, int index, float x, float y, TextureRegion region) {
        super(region);
        this.index = index;
        setPosition(x, y);
        // A cell becomes visible only when a neck row shows its fret pressed.
        setVisible(false);
    }

    /**
     * Adds this cell where its neck draws it.
     */
    protected abstract void attachToScreen();
}
