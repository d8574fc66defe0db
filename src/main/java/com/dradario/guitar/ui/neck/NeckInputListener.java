/*
 * Moves the NeckView with the finger while dragging; touchDown returns true so scene2d sends this
 * listener the drags that follow.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class NeckInputListener extends InputListener {

	final NeckView owner;

	NeckInputListener(NeckView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Screen y grows downward, hence the negated move; the position stays unclamped until
		// release, and any single frame over 5 pixels marks a drag.
		int deltaY = Gdx.input.getDeltaY(pointer);
		
		if (Math.abs(deltaY) > 5) {
			owner.dragging = true;
		}
		
		owner.addAction(Actions.moveBy(0, -deltaY));
	}
	
}
