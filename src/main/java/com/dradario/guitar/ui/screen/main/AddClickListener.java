package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AddClickListener extends ClickListener {

	final ChordsScreen screen;
	
	AddClickListener(ChordsScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// touchUp fires on any release after a press on the button, even outside it, unlike
		// clicked, so a release off the button is passed over.
		super.touchUp(event, x, y, pointer, button);
		// The button hides only when the handler returns true.
		if ( isOver( event.getListenerActor(), x, y ) && screen.onAddClicked() ) {
			screen.addButton.setVisible( false );
		}
	}

}
