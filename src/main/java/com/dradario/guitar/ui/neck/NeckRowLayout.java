/*
 * Gives NeckRowBase wide or narrow spacing and builds each NeckCellView at a position computed
 * from it.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.dradario.guitar.ui.fretboard.NeckCellBase;
import com.dradario.guitar.ui.fretboard.NeckRowBase;
import com.dradario.guitar.ui.screen.base.BaseScreen;

public class NeckRowLayout extends NeckRowBase {

	private boolean wideLayout;
	private int rowStep, rowOffset, barreIndex, columnStep;
	
	public NeckRowLayout(BaseScreen screen, TextureAtlas atlas) {
		super(screen, atlas);
	}

	@Override
	protected void setWideLayout(boolean wide) {
		rowStep = wide ? 62 : 88;
    	rowOffset = wide ? 20 : -2;
    	barreIndex = wide ? 5 : 3;
    	columnStep = wide ? 92 : 89;
    	wideLayout = wide;
	}

	@Override
	protected NeckCellBase createCell(int row, int column) {
		float width = (wideLayout ? 220 : 215);
		float y = (rowStep * column) - rowOffset;
		// Rows step left from 1280 - width by columnStep, and row 0 is pinned at 10 (or -25 when
		// wide); e.g. narrow row 3, column 2 gives y = 88 * 2 + 2 = 178 and x = 1280 - 215 - 89 =
		// 976.
		float x = (row == 0 ? (wideLayout ? -25 : 10) : 1280 - width - ((row - 2) * columnStep));
		return new NeckCellView(this, row, x, y, regionFor(row, atlas));
	}
	
}
