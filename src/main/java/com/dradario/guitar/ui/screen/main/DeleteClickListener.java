package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteClickListener extends ClickListener {
	final ChordsScreen screen;

	DeleteClickListener(ChordsScreen screen) {
		this.screen = screen;
	}

	@Override 
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// touchUp runs on every release that follows a press on the button, even off it, unlike
		// clicked, so a release off the button is passed over.
		super.touchUp(event, x, y, pointer, button);
		// The delete button hides only when the handler returns true.
		if ( isOver( event.getListenerActor(), x, y ) && screen.onDeleteClicked() ) {
			screen.deleteButton.setVisible( false );
		}
	}

}
