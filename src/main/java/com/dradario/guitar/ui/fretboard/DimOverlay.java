/*
 * Dims whatever is already drawn by filling, in translucent black, a rectangle the size the screen
 * had when the overlay was built. Popup adds one to the stage just before itself. Drawing pauses
 * the stage's sprite batch, fills the rectangle with a blended shape renderer, then resumes the
 * batch.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

class DimOverlay extends Actor {
	private Color tint;
	private ShapeRenderer renderer;
	private Rectangle bounds;

	public DimOverlay() {
		tint = new Color();
		renderer = new ShapeRenderer();

		bounds = new Rectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		tint = new Color(0, 0, 0, 0.8f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The batch has to be ended before the shape renderer begins, and it is restarted at the
		// end so that actors drawn after this one still find an open batch.
		batch.end();

		ShapeRenderer renderer = this.renderer;
		Rectangle bounds = this.bounds;
		Color c = tint;

		renderer.begin(ShapeRenderer.ShapeType.Filled);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// The alpha is multiplied by parentAlpha, so the default 0.8 dimming weakens while an
		// ancestor fades out.
		renderer.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		renderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		renderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

		batch.begin();
	}
}
