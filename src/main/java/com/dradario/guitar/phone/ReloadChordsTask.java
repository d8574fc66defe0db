package com.dradario.guitar.phone;

import android.widget.LinearLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;

import java.util.Vector;

/**
 * Rebuilds the chord buttons from the given vector. The first row is filled up to columns, then
 * the second row.
 */
class ReloadChordsTask implements Runnable {

    final PhoneChordController outer;
    private final Vector chords;
    private final BaseScreen screen;

    ReloadChordsTask(PhoneChordController outer, Vector chords, BaseScreen screen) {
        this.outer = outer;
        this.chords = chords;
        this.screen = screen;
    }


    @Override
    public void run() {
        // With a null vector or screen nothing happens and the old button list is kept.
        if (chords != null && screen != null) {
            this.outer.chordButtons = new Vector<>();

            int[] ids = outer.getChordViewIds(screen);
            int uid1 = ids[0];
            int uid2 = ids[1];

            LinearLayout layout = (LinearLayout) this.outer.activity.findViewById(uid1);
            // More than columns chords means the second row will be used.
            if (chords.size() > outer.columns) {
                this.outer.activatePanel((PanelScreen) screen);
            } else {
                this.outer.deactivatePanel((PanelScreen) screen);
            }
            for (Object chord1 : chords) {
                Chord chord = (Chord) chord1;
                // Example: with columns 6 and 8 chords, 6 go to the first row and 2 to the
                // second. After switching, every remaining chord goes to the second row.
                if (layout.getChildCount() >= outer.columns) {
                    layout = (LinearLayout) this.outer.activity.findViewById(uid2);
                }
                this.outer.addChordButton(chord, layout, screen);
            }
        }
    }

}
