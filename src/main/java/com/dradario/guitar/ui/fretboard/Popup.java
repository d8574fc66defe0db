/*
 * A modal image shown over a dimmed screen. show() adds a fresh DimOverlay and then the popup, so
 * the popup draws above the dimming, and fades it in after notifying the listener. hide() fades it
 * out, then a PopupHideAction removes both and notifies the listener. showing turns true at once
 * on show, but turns false only after the fade-out ends.
 */
package com.dradario.guitar.ui.fretboard;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Popup extends Image {
	DimOverlay overlay;

	boolean showing;
	StateListener listener;

	public Popup(float x, float y, Texture texture) {
		super(texture);
		initialize(x, y);
	}

	private void initialize(float x, float y) {
		setPosition(x, y);

		showing = false;
		fadeDuration = 0.3f;
	}

	public void show(Stage stage) {
		if (stage == null) {
			throw new IllegalArgumentException("Popup:: Stage can not be null!!!");
		}

		overlay = new DimOverlay();
		stage.addActor(overlay);

		getColor().a = 0;
		stage.addActor(this);

		addAction(sequence(
				new PopupShowAction(this),
				fadeIn(getFadeDuration())
		));

		showing = true;
	}

	public void hide() {
		addAction(sequence(
				fadeOut(getFadeDuration()),
				new PopupHideAction(this)
		));
	}

	public boolean isShowing() {
		return showing;
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	private float fadeDuration;

	public float getFadeDuration() {
		return fadeDuration;
	}
}
