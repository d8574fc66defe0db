/*
 * An Image whose open flag and vertical position change together: open and close each record the
 * new state and start a 0.3-second move to the matching y, keeping x.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.ui.screen.base.BaseScreen;

/**
 * The deck behind the rows of chord buttons. It starts closed at closedY and slides to openY when
 * opened, which makes room behind a second row.
 */
public class ChordDeck extends Image {
    private final float closedY;
    private final float openY;
    private boolean open;

    public ChordDeck(BaseScreen screen, TextureRegion region, float closedY, float openY) {
        super(region);
        this.closedY = closedY;
        this.openY = openY;
        setY(closedY);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        // The flag changes at once, so isOpen reports the target state while the move is still
        // running.
        open = true;
        addAction(Actions.moveTo(getX(), openY, 0.3f));
    }

    public void close() {
        open = false;
        addAction(Actions.moveTo(getX(), closedY, 0.3f));
    }
}
