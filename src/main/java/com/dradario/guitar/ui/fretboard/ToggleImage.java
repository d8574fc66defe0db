/*
 * Shows one of two stacked images in a group, the on image when checked and the off image
 * otherwise, and flips between them on each touch through a ToggleListener that also notifies the
 * given ModeListener. Both images stay children at all times; only their visibility changes.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ToggleImage extends Group {
    Image onImage;
    Image offImage;
    boolean checked;

    public ToggleImage(float x, float y, Image on, Image off, boolean checked, ModeListener modeListener) {
        onImage = on;
        offImage = off;
        this.checked = checked;
        addActor(onImage);
        addActor(offImage);
        // Sets visibility to match the initial state; without this step both images would start
        // visible.
        setChecked(checked);
        setPosition(x, y);
        addListener(new ToggleListener(this, modeListener));
    }

    public ToggleImage(float x, float y, TextureRegion on, TextureRegion off, boolean checked, ModeListener modeListener) {
        this(x, y, new Image(on), new Image(off), checked, modeListener);
    }

    /**
     * Starts unchecked.
     */
    public ToggleImage(float x, float y, TextureRegion on, TextureRegion off, ModeListener modeListener) {
        this(x, y, new Image(on), new Image(off), false, modeListener);
    }

    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Updates the flag and the visibility together, so getChecked always matches the image shown;
     * it does not notify the ModeListener, only touches do.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            onImage.setVisible(true);
            offImage.setVisible(false);
        } else {
            onImage.setVisible(false);
            offImage.setVisible(true);
        }
    }

    public boolean getChecked() {
        return checked;
    }
}
