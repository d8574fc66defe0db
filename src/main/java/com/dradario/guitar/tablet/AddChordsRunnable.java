/*
 * Rebuilds the chord buttons for a screen from a list of chords. Queued by reloadChordButtons, it
 * resets the controller's chordButtons, then hands each chord to addChordButton, starting in the
 * screen's first row and moving to the second once seven buttons are there.
 */
package com.dradario.guitar.tablet;

import android.widget.LinearLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;

import java.util.Iterator;
import java.util.Vector;

class AddChordsRunnable implements Runnable {

    /* LIFECYCLE */

    AddChordsRunnable(TabletChordController tabletchordcontroller, Vector vector, BaseScreen basescreen) {
        super();
        owner = tabletchordcontroller;
        chords = vector;
        screen = basescreen;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        if (chords != null && screen != null) {
            TabletChordController platformcontroller = owner;
            // Reset before adding, so it tracks only the buttons this pass creates.
            platformcontroller.chordButtons = new Vector();
            int rowIds[] = owner.getChordViewIds(screen);
            int firstRowId = rowIds[0];
            int secondRowId = rowIds[1];
            LinearLayout row = (LinearLayout) owner.activity.findViewById(firstRowId);
            Iterator iterator = chords.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Chord chord = (Chord) iterator.next();
                // switch to the second row once the first one is full
                if (row.getChildCount() >= 7) {
                    row = (LinearLayout) owner.activity.findViewById(secondRowId);
                }
                // addChordButton ignores a row that already holds seven children, so once both
                // rows are full, for example at the fifteenth chord, nothing more is added.
                owner.addChordButton(chord, row, screen);
            } while (true);
        }
    }

    final TabletChordController owner;
    private final Vector chords;
    private final BaseScreen screen;

}
