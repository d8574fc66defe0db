/*
 * Removes the button for one chord from whichever of the screen's two rows holds it. The button is
 * found by the chord's id, which addChordButton sets as each button's view id. It is then dropped
 * from chordButtons and from its row, the chord is taken out of the game's list through a posted
 * RemoveChordFromListRunnable, and moveChildren rebalances the rows.
 */
package com.dradario.guitar.tablet;

import android.widget.LinearLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screen.base.BaseScreen;

class RemoveChordButtonRunnable implements Runnable {

    RemoveChordButtonRunnable(TabletChordController tabletchordcontroller, Chord chord1, BaseScreen basescreen) {
        super();
        owner = tabletchordcontroller;
        chord = chord1;
        screen = basescreen;
    }

    @Override
    public void run() {
        if (chord != null) {
            int rowIds[] = owner.getChordViewIds(screen);
            LinearLayout firstRow = (LinearLayout) owner.activity.findViewById(rowIds[0]);
            LinearLayout secondRow = (LinearLayout) owner.activity.findViewById(rowIds[1]);
            int buttonId = chord.id;
            // An id of -1 is treated as having no button, so nothing happens.
            if (buttonId != -1) {
                ChordButton chordbutton = (ChordButton) firstRow.findViewById(buttonId);
                if (chordbutton == null) {
                    chordbutton = (ChordButton) secondRow.findViewById(buttonId);
                }
                if (chordbutton != null) {
                    TabletChordController platformcontroller = owner;
                    platformcontroller.chordButtons.remove(chordbutton);
                    ((LinearLayout) chordbutton.getParent()).removeView(chordbutton);
                    // The chord read back from the button, not the argument, is the one removed
                    // from the game list.
                    Chord buttonChord = chordbutton.getChord();
                    owner.postRunnable(new RemoveChordFromListRunnable(this, buttonChord));
                    owner.moveChildren(firstRow, secondRow);
                }
            }
        }
    }

    final TabletChordController owner;
    private final Chord chord;
    private final BaseScreen screen;

}
