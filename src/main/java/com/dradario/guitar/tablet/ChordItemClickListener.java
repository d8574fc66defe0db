package com.dradario.guitar.tablet;

import android.view.View;
import android.widget.AdapterView;

import com.dradario.guitar.ui.screen.main.ChordsScreen;

import java.util.Vector;

/**
 * Highlights the clicked row on the UI thread, then hands the chord at that position to the screen
 * on the GL thread.
 */
class ChordItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        owner.adapter.setSelectedIndex(i);
        owner.adapter.notifyDataSetChanged();
        owner.owner.postRunnable(new SelectChordRunnable(this, screen, chords, i));
    }

    /* LIFECYCLE */

    ChordItemClickListener(CreateChordsListRunnable createchordslistrunnable, ChordsScreen chordsscreen, Vector vector) {
        super();
        owner = createchordslistrunnable;
        screen = chordsscreen;
        chords = vector;
    }

    private final ChordsScreen screen;
    private final Vector chords;
    final CreateChordsListRunnable owner;

}
