/*
 * Builds a fret-number label from one or two glyph images of the given font, with the second
 * placed right after the first. The whole group is then rotated 90 degrees and flipped vertically.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Fret numbering label on the fretboard
 */
class FretNumber extends Group {
    final FretboardView view;

    private Image one;
    private Image two;

    FretNumber(FretboardView fretboardView, BitmapFont font, String number) {
        this.view = fretboardView;
        int len = number.length();

        // first label
        one = BitmapLabel.createGlyphImage(font, number.charAt(0), true);
        addActor(one);

        // Only a second character is added, so a string longer than two characters shows just its
        // first two.
        if(len == 2) {
            two = BitmapLabel.createGlyphImage(font, number.charAt(1), true);
            addActor(two);
            two.setPosition(one.getWidth(), 0);
        }

        this.setRotation(90f);
        this.setScale(1f, -1f);
    }
}
