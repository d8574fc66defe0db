/*
 * A cell that NeckRowLayout builds; when attached, it adds itself straight to the stage of the
 * layout's screen rather than to a group.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dradario.guitar.ui.fretboard.NeckCellBase;

public class NeckCellView extends NeckCellBase {

	final NeckRowLayout layout;

	public NeckCellView(NeckRowLayout layout, int row, float x, float y, TextureRegion region) {
		super(layout, row, x, y, region);
		this.layout = layout;
	}

	@Override
	protected void attachToScreen() {
		layout.screen.getStage().addActor(this);
	}

}
