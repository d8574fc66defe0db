/*
 * A visual and haptic cue for one note position. It owns two images at a fixed spot, and play()
 * sounds its note for the current background theme, vibrates with a pattern and animates the
 * images. The one-based position sets the animation scale, the vibration type and the length of
 * the vibration pattern, all computed once in the constructor. setSound() switches the cue on or
 * off. ProductConfig.isDebug() decides whether the images are stretched to a height of 1136 and
 * animated along x, or to a width of 1280 and animated along y.
 */
package com.dradario.guitar.ui.fretboard;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.util.FileUtils;

public class Highlight extends Actor {
	public Image primaryImage;
	public Image secondaryImage;

	private GuitarGame game;
	private boolean active;

	private int position;
	private int vibrationType;
	private float scale;
	private float x, y;
	private String sound;

	private long[] timings;

	public Highlight(GuitarGame game, int position, TextureRegion textureRegion, String sound, float x, float y) {
		this.game = game;
		this.sound = sound;
		// Stored one-based; scale, vibration type and timings are all derived from this value,
		// e.g. position 0 becomes 1.
		this.position = position + 1;
		this.primaryImage = new Image(textureRegion);
		this.secondaryImage = new Image(textureRegion);
		this.x = x;
		this.y = y;
		this.active = true;

		primaryImage.setPosition(x, y);
		secondaryImage.setPosition(x, y);

		this.scale = scaleFor(this.position);
		this.vibrationType = vibrationTypeFor(this.position);
		this.timings = buildTimings(this.position);

		// Each branch stretches the images along one axis and centres the primary image's origin
		// on the other, which is the axis that animate() scales and shakes.
		if (!ProductConfig.isDebug()) {
			secondaryImage.setHeight(1136);
			primaryImage.setHeight(1136);

			primaryImage.setOriginX(primaryImage.getWidth() / 2);
		} else {
			secondaryImage.setWidth(1280);
			primaryImage.setWidth(1280);

			primaryImage.setOriginY(primaryImage.getHeight() / 2);
		}
	}

	/**
	 * Adds itself first and the primary image last, so the primary image draws above the
	 * secondary; a null stage adds nothing.
	 */
	public void addToStage(Stage stage) {
		if (stage != null) {
			stage.addActor(this);

			stage.addActor(secondaryImage);
			stage.addActor(primaryImage);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		primaryImage.draw(batch, parentAlpha);
		secondaryImage.draw(batch, parentAlpha);
	}

	@Override
	public boolean remove() {
		primaryImage.remove();
		secondaryImage.remove();
		return super.remove();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	public void play() {
		// A disabled highlight (empty sound) plays nothing and does not animate.
		if (active) {
			playSound();
			vibrate();

			// Clearing the old actions first restarts the animation when play() is called again
			// before the previous one has finished.
			stopAnimations();
			animate();
		}
	}

	private void stopAnimations() {
		primaryImage.clearActions();
		secondaryImage.clearActions();
	}

	private void playSound() {
		game.getSoundManager().playForTheme(sound, game.getSettings().getBackgroundType());
	}

	/**
	 * Skipped when animations are off in settings. The primary image snaps to alpha 0.8 and an
	 * enlarged scale, then over 1 s returns to scale 1 while fading to 0.4 over 0.8 s and shaking
	 * by 1 unit five times at 0.02 s per shake. The secondary image snaps to alpha 0.8 and returns
	 * to full opacity over 1 s.
	 */
	private void animate() {
		if (!game.getSettings().isAnimEnabled()) return;

		if (ProductConfig.isDebug()) {
			primaryImage.addAction(sequence(
					parallel(alpha(0.8f), scaleTo(2, scale)),
					parallel(alpha(0.4f, 0.8f), scaleTo(1, 1, 1),
							repeat(5, sequence(
									moveTo(0, y+1, 0.01f),
									moveTo(0, y-1, 0.01f)
							))
					)
			));
		} else {
			primaryImage.addAction(sequence(
					parallel(alpha(0.8f), scaleTo(scale, 2)),
					parallel(alpha(0.4f, 0.8f), scaleTo(1, 1, 1),
							repeat(5, sequence(
									moveTo(x+1, 0, 0.01f),
									moveTo(x-1, 0, 0.01f)
							))
					)
			));
		}
		secondaryImage.addAction(sequence(
				alpha(0.8f),
				alpha(1f, 1f)
		));
	}

	/**
	 * Positions 1 to 4 get 82 and higher positions get 81; the value goes to the platform's
	 * vibrate call unchanged.
	 */
	private int vibrationTypeFor(int position) {
		return position > 4 ? 81 : 82;
	}

	/**
	 * Builds position + 4 entries: a zero start delay, then the note duration on odd indexes and
	 * 30 on even indexes. Position 1 (constructor argument 0) gives [0, d, 30, d, 30].
	 */
	private long[] buildTimings(int position) {
		long duration = game.getSettings().getNoteDuration();

		long[] timings = new long[this.position + 4];
		timings[0] = 0l; // offset

		for (int i = 1; i < timings.length; i++) {
			if ((i & 1) != 0) {
				timings[i] = duration; // on
			} else {
				timings[i] = 30l; // off
			}
		}
		return timings;
	}

	private void vibrate() {
		if (game.getSettings().isVibroEnabled()) {
			game.getPlatform().vibrate(vibrationType, timings);
		}
	}

	/**
	 * On guitar, positions 1, 2 and 3 enlarge by 4, 3 and 2.5; every other case uses 2.
	 */
	private float scaleFor(int position) {
		float scale = 2f;

		if (ProductConfig.isGuitar()) {
			switch (position) {
				case (1):
					scale = 4f; break;
				case (2):
					scale = 3f; break;
				case (3):
					scale = 2.5f; break;
			}
		}
		return scale;
	}

	public void setSound(String sound) {
		this.sound = sound;
		// An empty sound disables the highlight, which turns play() into a no-op.
		if (!FileUtils.isEmpty(sound)) {
			enable();
		} else {
			disable();
		}
	}

	public void enable() {
		active = true;
	}

	public void disable() {
		active = false;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * These getters return the constructor coordinates rather than the actor's own position.
	 */
	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getX() {
		return x;
	}
}
