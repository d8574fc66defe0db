/*
 * A group that stacks a white, centred label over an image and takes the image's size; it also
 * carries a fret and a string number, which callers set.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A mark on a chord neck: an image with the finger number written over it. It remembers the fret
 * and string it was placed on.
 */
public class NeckLabel extends Group {
    private final Label label;
    /**
     * Fret and string stay 0 until their setters are called.
     */
    private int fret;
    private int string;

    public NeckLabel(float x, float y, TextureRegion region, BitmapFont font) {
        Image image = new Image(region);
        label = new Label("", new Label.LabelStyle(font, Color.WHITE));
        // Because the label has the image's size, Align.center puts the text in the middle of the
        // image.
        label.setSize(image.getWidth(), image.getHeight());
        label.setAlignment(Align.center);
        addActor(image);
        addActor(label);
        // The group takes the image's size so that its bounds match what is drawn.
        setSize(image.getWidth(), image.getHeight());
        setPosition(x, y);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText().toString();
    }

    /**
     * The finger is the number shown, so the text must be set.
     */
    public int getFinger() {
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, so
        // call this only after setText has been given digits.
        return Integer.parseInt(getText());
    }

    public int getFret() {
        return fret;
    }

    public void setFret(int fret) {
        this.fret = fret;
    }

    public int getString() {
        return string;
    }

    public void setString(int string) {
        this.string = string;
    }
}
