/*
 * Removes a chord's button from the two chord rows. The matching chord list update is posted as a
 * RemoveChordFromListTask, not run inline. The rows are then passed to moveChildren, and the panel
 * is hidden once the second row is empty. The chord's id doubles as the button's view id.
 */
package com.dradario.guitar.phone;

import android.widget.LinearLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;

class RemoveChordTask implements Runnable {

    final PhoneChordController outer;
    private final Chord chord;
    private final BaseScreen screen;

    RemoveChordTask(PhoneChordController outer, Chord chord, BaseScreen screen) {
        this.outer = outer;
        this.chord = chord;
        this.screen = screen;
    }


    @Override
    public void run() {
        // A null chord leaves everything unchanged.
        if (chord != null) {
            int[] ids = this.outer.getChordViewIds(screen);

            LinearLayout layout1 = (LinearLayout) this.outer.activity.findViewById(ids[0]);
            LinearLayout layout2 = (LinearLayout) this.outer.activity.findViewById(ids[1]);

            int uid = chord.id;
            // An id of -1 means the chord has no button view, so nothing is removed.
            if (uid != -1) {
                // The first row is searched before the second; a chord with no button in either
                // row is ignored.
                ChordButton btn = (ChordButton) layout1.findViewById(uid);
                if (btn == null) {
                    btn = (ChordButton) layout2.findViewById(uid);
                }
                if (btn != null) {
                    // The button is dropped from the chordButtons vector and from its own parent,
                    // whichever row that is.
                    this.outer.chordButtons.remove(btn);
                    ((LinearLayout) btn.getParent()).removeView(btn);

                    // The chord is read back from the button for the list removal, not taken from
                    // the task's argument.
                    Chord buttonChord = btn.getChord();

                    this.outer.postRunnable(new RemoveChordFromListTask(this, buttonChord));
                    // Runs before the empty check, so the check sees the second row as
                    // moveChildren left it.
                    this.outer.moveChildren(layout1, layout2);
                    // Once the second row is empty, the panel is hidden.
                    if (layout2.getChildCount() == 0) {
                        this.outer.deactivatePanel((PanelScreen) screen);
                    }
                }
            }
        }
    }

}
