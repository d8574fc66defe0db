/*
 * Ends a neck scroll or handles a tap: a fling stores a projected y, a release after a drag or
 * fling animates the NeckView to a clamped y, and a plain tap plays the current chord.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;

class NeckGestureListener extends ActorGestureListener {

	final NeckView owner;
	
	private float lastY;

	NeckGestureListener(NeckView owner) {
		this.owner = owner;
	}
	
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		super.fling(event, velocityX, velocityY, button);
		owner.flinging = true;
		lastY = owner.getY();
		// Projects half a second of fling velocity, e.g. y -200 at velocityY 400 gives 0; touchUp
		// uses this value only when flinging is set.
		lastY += velocityY * 0.5f;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		if (owner.flinging || owner.dragging) {
			if (!owner.flinging) {
				lastY = owner.getY();
			}
			
			// Clamped to the range -460 to 245 over 0.3 s, e.g. a projected 900 stops at 245.
			owner.addAction(Actions.moveTo(owner.getX(), MathUtils.clamp(lastY, -460f, 245f), 0.3f));
		} else if (owner.currentTab != null) {
			SoundManager.getInstance().scheduleChordSounds(owner.currentTab, PlayerSettings.getInstance().getBackgroundType());
			
			Image play = owner.screen.getPlayButton();
			play.clearActions();
			play.addAction(Actions.sequence(Actions.alpha(1f), Actions.alpha(0, 1f)));
		}
		owner.flinging = false;
		owner.dragging = false;
	}
	
}
