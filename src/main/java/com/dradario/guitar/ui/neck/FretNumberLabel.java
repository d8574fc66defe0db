/*
 * A scene2d Label for one fret number beside the neck, holding the NeckView that creates it.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

class FretNumberLabel extends Label {

	final NeckView owner;
	
	public FretNumberLabel(NeckView owner, CharSequence text,
			LabelStyle style) {
		super(text, style);
		this.owner = owner;
	}

}
