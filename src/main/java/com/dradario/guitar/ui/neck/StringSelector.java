/*
 * Draws a vertical column of row names over a highlight image and lets the user pick one by
 * touching or dragging. Names are laid out bottom-up from the end of rows, with row i drawn at
 * rowHeight * i, and selectedIndex and the highlight use the same bottom-up row numbers.
 * SelectionDragListener reads the package-private fields directly, and the game's listener becomes
 * the callback told of each change.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public class StringSelector extends Group {
    String[] rows;
    Image highlight;
    private SelectionDragListener dragListener = new SelectionDragListener(this);
    int rowHeight;
    int selectedIndex = 0;
    SelectionListener callback;

    public StringSelector(GuitarGame game, String[] rows, TextureRegion selection, BitmapFont fontLarge, BitmapFont fontSmall, float x, float y) {
        this.rows = rows;
        setPosition(x, y - 3);
        highlight = new Image(selection);
        addActor(highlight);
        fontLarge.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Every row is as tall as the highlight region, which sets the whole grid.
        rowHeight = selection.getRegionHeight();
        Color color = new Color(0.42352942f, 0.42352942f, 0.42352942f, 1);
        int yPadding = ProductConfig.isGuitar() ? 15 : 12;
        for (int i = 0; i < rows.length; i++) {
            // i counts rows from the bottom, so the last name sits lowest. The first character is
            // drawn in the large font; a second character, only when the name has exactly two,
            // goes beside it in the small font, 2 lower, and longer names show just their first
            // character.
            String item = rows[rows.length - i - 1];
            Label label = new Label(item.charAt(0) + "", new LabelStyle(fontLarge, color));
            label.setPosition(15, rowHeight * i + yPadding);
            addActor(label);
            if (item.length() == 2) {
                Label small = new Label(item.charAt(1) + "", new LabelStyle(fontSmall, color));
                small.setPosition(34, rowHeight * i + yPadding - 2);
                addActor(small);
            }
        }
        // Runs before callback is assigned, so the initial selection of the first name notifies no
        // one.
        select(0);
        addListener(dragListener);
        callback = game.getListener();
    }

    /**
     * Takes an index into rows counted from the top and stores the bottom-up row; with six rows,
     * select(0) stores 5 and puts the highlight at 5 * rowHeight. Unlike a touch, it does not call
     * the callback.
     */
    public void select(int index) {
        index = rows.length - 1 - index;
        highlight.setPosition(0, rowHeight * index);
        selectedIndex = index;
    }

    /**
     * Truncates y to a row number and clamps it, so touches above or below the column select the
     * top or bottom row.
     */
    int indexAt(float y) {
        return MathUtils.clamp((int) (y / rowHeight), 0, rows.length - 1);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returns this for any point with x at or above 0, whatever y is, so the group takes every
        // such touch and its labels are never hit; it returns null when touch is disabled or x is
        // negative.
        return (touchable && this.getTouchable() == Touchable.disabled) ? null : x < 0 ? null : this;
    }
}
