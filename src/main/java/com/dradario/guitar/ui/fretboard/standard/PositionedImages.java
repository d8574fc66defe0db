/*
 * Extends ImagePair with up to two extra small images, each at its own position. They are built
 * from regions only after the superclass constructor has taken the long on and off images and the
 * group's position.
 */
package com.dradario.guitar.ui.fretboard.standard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ui.fretboard.ImagePair;

public class PositionedImages extends ImagePair {
    public PositionedImages(
            GuitarGame game,
            Image longOnImage,
            Image longOffImage,
            TextureRegion smallOn,
            TextureRegion smallOff,
            int x, int y,
            int smallOnX, int smallOnY,
            int smallOffX, int smallOffY

    ) {
        super(game, longOnImage, longOffImage, x, y);
        addImages(smallOn, smallOff,
                smallOnX, smallOnY,
                smallOffX, smallOffY);
    }

    /**
     * A null region skips that image, so either or both small images may be left out. Being added
     * last, they draw above children added earlier, and their coordinates are relative to this
     * group.
     */
    private void addImages(TextureRegion smallOn, TextureRegion smallOff,
                           int smallOnX, int smallOnY,
                           int smallOffX, int smallOffY) {

        if (smallOn != null) {
            Image onImage = new Image(smallOn);
            onImage.setPosition(smallOnX, smallOnY);
            addActor(onImage);
        }
        if (smallOff != null) {
            Image offImage = new Image(smallOff);
            offImage.setPosition(smallOffX, smallOffY);
            addActor(offImage);
        }
    }
}
