/*
 * Completes on its first act call; layoutTab queues it after the neck scroll.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.scenes.scene2d.Action;

class NoOpAction extends Action {

	final NeckView owner;
	
	NoOpAction(NeckView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean act (float delta) {
		return true;
	}
	
}
