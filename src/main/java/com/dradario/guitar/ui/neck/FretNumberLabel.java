package com.dradario.guitar.ui.neck;

import com.dradario.guitar.ui.fretboard.FretNumberBase;
import com.dradario.guitar.ui.fretboard.LabelStyle;

/**
 * A fret number label that holds a reference to its neck.
 */
class FretNumberLabel extends FretNumberBase {

	final NeckView owner;
	
	public FretNumberLabel(NeckView owner, CharSequence text,
			LabelStyle style) {
		super(text, style);
		this.owner = owner;
	}

}
