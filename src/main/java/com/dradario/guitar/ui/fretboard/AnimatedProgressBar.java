/*
 * A scene2d actor that draws one key frame of an animation, chosen by a progress fraction, at the
 * position given when it was built.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Loading bar drawn from an animation: progress 0 shows the first frame and 1 the last.
 */
public class AnimatedProgressBar extends Actor {
    private final Animation<TextureRegion> animation;
    private float progress;

    public AnimatedProgressBar(Animation<TextureRegion> animation, float x, float y) {
        this.animation = animation;
        setPosition(x, y);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The fraction becomes a state time: for a 2-second animation, progress 0.5 asks for the
        // frame at 1 second. Progress is not clamped here.
        batch.draw(animation.getKeyFrame(progress * animation.getAnimationDuration()), getX(), getY());
    }
}
