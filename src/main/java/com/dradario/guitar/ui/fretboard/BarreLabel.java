/*
 * A NeckLabel subtype with no behaviour of its own; the barre look comes only from the region
 * passed in.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A neck mark for a barre: one finger across several strings, drawn with a longer region.
 */
public class BarreLabel extends NeckLabel {
    public BarreLabel(float x, float y, TextureRegion region, BitmapFont font) {
        super(x, y, region, font);
    }
}
