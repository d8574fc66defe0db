/*
 * Finishes neck gestures on release. After a fling or drag it animates the fretboard to a target x
 * clamped to -650 to 90; after a plain tap it plays the view's current chord and fades the
 * screen's play button. It reads the flags set by fling() and NeckDragListener, and clears them
 * for the next touch.
 */
package com.dradario.guitar.ui.fretboard;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;

class NeckGestureListener extends ActorGestureListener {
    final FretboardView view;

    NeckGestureListener(FretboardView view) {
        this.view = view;
    }

    private float savedX;

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        super.fling(event, velocityX, velocityY, button);
        view.flinging = true;
        savedX = view.getX();

        // The target lies half the fling velocity beyond the current x; for example, x -100 flung
        // at -800 gives -500.
        savedX += 0.5f*velocityX;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if(view.flinging || view.dragging) {
            // A drag without a fling settles where it was released, only pulled back into range;
            // the check relies on fling() having set flinging earlier in the same release.
            if (!view.flinging)
                savedX = view.getX();

            view.addAction(moveTo(MathUtils.clamp(savedX, -650, 90), 657, 0.3f));
        } else {
            // a tap without dragging or flinging

            // play the chord
            if (view.currentChord != null) {
                SoundManager.getInstance().scheduleChordSounds(view.currentChord, PlayerSettings.getInstance().getBackgroundType());

                // make play button dissolve
                Image playButton = view.screen.getPlayButton();
                playButton.clearActions();
                // The button jumps to full alpha, then fades out over one second.
                playButton.addAction(sequence(alpha(1), alpha(0, 1f)));
            }
        }
        view.flinging = false;
        view.dragging = false;
    }
}
