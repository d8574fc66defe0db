/*
 * Provides a scene2d actor that draws a string with a BitmapFont at its own position, plus a
 * static helper that cuts one glyph out of a font's texture into an Image. The actor never takes
 * touches, because hit always returns null.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BitmapLabel extends Actor {
    private String text;
    private BitmapFont font;
    private Color color;

    /**
     * Builds the sprite from the glyph's source rectangle in the font's first page texture, with
     * its origin at the centre so later rotation or scaling pivots there; flipY mirrors it
     * vertically. When the font has no glyph for ch, getGlyph yields null, the field access
     * throws, and the catch returns an empty Image instead.
     */
    public static Image createGlyphImage(BitmapFont font, char ch, boolean flipY) {
        Image result;
        try {
            BitmapFont.Glyph glyph = font.getData().getGlyph(ch);
            Sprite glyphSpr = new Sprite(font.getRegion().getTexture(),
                    glyph.srcX, glyph.srcY, glyph.width, glyph.height);
            glyphSpr.setOrigin(glyph.width / 2, glyph.height / 2);
            if (flipY) {
                glyphSpr.flip(false, true);
            }
            result = new Image(glyphSpr);
        } catch (NullPointerException exc) {
            exc.printStackTrace();
            result = new Image();
        }
        return result;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn until a font is set.
        if (font != null) {
            font.draw(batch, text, getX(), getY());
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }
}
