package com.dradario.guitar.tablet;

import android.widget.LinearLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screen.base.BaseScreen;

/**
 * Removes a chord's button on the UI side, then drops the chord from the game list on the GL
 * thread.
 */
class RemoveChordButtonRunnable implements Runnable {

    RemoveChordButtonRunnable(TabletChordController tabletchordcontroller, Chord chord1, BaseScreen chordgroup) {
        super();
        owner = tabletchordcontroller;
        chord = chord1;
        chordGroup = chordgroup;
    }

    @Override
    public void run() {
        // A null chord, an id of -1, or no matching button in either row leaves everything
        // unchanged, including the game list.
        if (chord != null) {
            int vals[] = owner.getChordViewIds(chordGroup);
            LinearLayout viewgroup = (LinearLayout) owner.activity.findViewById(vals[0]);
            LinearLayout viewgroup1 = (LinearLayout) owner.activity.findViewById(vals[1]);
            int j = chord.id;
            if (j != -1) {
                ChordButton chordbutton = (ChordButton) viewgroup.findViewById(j);
                if (chordbutton == null) {
                    chordbutton = (ChordButton) viewgroup1.findViewById(j);
                }
                if (chordbutton != null) {
                    TabletChordController platformcontroller = owner;
                    platformcontroller.chordButtons.remove(chordbutton);
                    ((LinearLayout) chordbutton.getParent()).removeView(chordbutton);
                    // The chord removed from the game list is the button's own chord, not the one
                    // passed in.
                    Chord chord1 = chordbutton.getChord();
                    owner.postRunnable(new RemoveChordFromListRunnable(this, chord1));
                    // Runs last, so the remaining buttons get margins for the new row sizes.
                    owner.moveChildren(viewgroup, viewgroup1);
                }
            }
        }
    }

    final TabletChordController owner;
    private final Chord chord;
    private final BaseScreen chordGroup;

}
