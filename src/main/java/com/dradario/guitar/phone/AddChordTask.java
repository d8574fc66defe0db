package com.dradario.guitar.phone;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.ukulele.pro.R;

/**
 * Adds a chord button to the first row, or to the second row once the first holds maxChords. A
 * toast is shown when both rows are full.
 */
class AddChordTask implements Runnable {

    final PhoneChordController outer;
    private final BaseScreen chordGroup;
    private final Chord chord;

    AddChordTask(PhoneChordController outer, BaseScreen chordGroup, Chord chord) {
        this.outer = outer;
        this.chordGroup = chordGroup;
        this.chord = chord;
    }


    @Override
    public void run() {
        int[] ids = outer.getLayoutIds(chordGroup);
        LinearLayout layout = (LinearLayout) outer.activity.findViewById(ids[0]);
        // First row is full, continue in the second one
        if (layout.getChildCount() >= outer.maxChords) {
            layout = (LinearLayout) outer.activity.findViewById(ids[1]);
            // The add button is refreshed as soon as the second row comes into use.
            PhoneChordController.refreshAddButton(outer, (PanelScreen) chordGroup);
        }
        // The target row is checked again, since the second row may be full as well.
        if (layout.getChildCount() < outer.maxChords) {
            boolean isExist = false;
            // A chord already in the selected list is skipped silently, with no toast.
            if (PhoneChordController.game.getChordRepository().containsChord(chord, PhoneChordController.game.getSelectedChords())) {
                isExist = true;
            }

            if (!isExist) {
                // The model update is posted to the libGDX render thread while the view is added
                // here at once. For a moment the layout can lead the selected list.
                Gdx.app.postRunnable(new AddChordFinishTask(this, chord, chordGroup));
                PhoneChordController.addChordToLayout(outer, chord, layout, chordGroup);
            }
        } else {
            Resources res = outer.activity.getResources();
            String toastMessage = res.getString(R.string.toast_maximum_items);
            Typeface toastFont = Typeface.createFromAsset(outer.activity.getAssets(), "fonts/" + "Ubuntu-L.ttf");
            outer.showToast(toastMessage, Toast.LENGTH_SHORT, toastFont, 16);
        }
    }

}
