/*
 * Neck row layout that places cells on a grid whose column spacing, offset and last column depend
 * on a wide flag.
 */
package com.dradario.guitar.ui.fretboard.standard;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.dradario.guitar.ui.fretboard.NeckCellBase;
import com.dradario.guitar.ui.fretboard.NeckRowBase;
import com.dradario.guitar.ui.screen.base.BaseScreen;

public class StandardLayout extends NeckRowBase {
    private int stringSpacing, xOffset, lastString;


    public StandardLayout(BaseScreen screen, TextureAtlas atlas) {
        super(screen, atlas);
    }

    @Override
    protected void setWideLayout(boolean isWide) {
        // createCell relies on these values having been set; before that all three are zero and
        // every cell gets x 0.
        stringSpacing = isWide ? 119 : 176;
        xOffset = isWide ? 45 : 20;
        lastString = isWide ? 5 : 3;
    }

    @Override
    protected NeckCellBase createCell(int rowIndex, int col) {
        // Columns run right to left; in the wide layout col 0 gives 119 * 5 - 45 = 550 and col 5
        // gives -45.
        float x = (stringSpacing * (lastString - col)) - xOffset;
        // Row 0 is fixed at y 42; later rows step down by 150 from 1457, so row 2 sits at 1307.
        float y = rowIndex == 0 ? 42 : 1457 - (150 * (rowIndex - 1));
        return new LayoutItem(this, rowIndex, x, y, regionFor(rowIndex, atlas));
    }
}
