/*
 * A group that holds the first image at its origin and the second at the given offset; they are
 * added in that order, so the second draws on top.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;

/**
 * Two images in one group: the first at the group's origin, the second at (x, y) inside it.
 */
public class ImagePair extends Group {
    public ImagePair(GuitarGame game, Image first, Image second, int x, int y) {
        addActor(first);
        second.setPosition(x, y);
        addActor(second);
    }
}
