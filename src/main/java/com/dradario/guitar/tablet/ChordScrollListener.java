/*
 * Keeps the chords screen in step with list scrolling. On every scroll callback it takes the chord
 * at the first visible position and hands it, with the screen, to a ChordSetResultDispatcher
 * posted to the libGDX render thread.
 */
package com.dradario.guitar.tablet;

import android.widget.AbsListView;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

import java.util.Vector;

/**
 * Points the screen's group selector at the root of the first visible chord.
 */
class ChordScrollListener implements AbsListView.OnScrollListener {

    /* LIFECYCLE */

    ChordScrollListener(CreateChordsListRunnable createchordslistrunnable, Vector vector, ChordsScreen chordsscreen) {
        super();
        owner = createchordslistrunnable;
        chords = vector;
        screen = chordsscreen;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // The first argument is the first visible position, which indexes the same vector the
        // adapter shows.
        Chord firstVisibleChord = (Chord) chords.get(i);
        Gdx.app.postRunnable(new ChordSetResultDispatcher(this, screen, firstVisibleChord));
    }

    final CreateChordsListRunnable owner;
    private final Vector chords;
    private final ChordsScreen screen;

}
