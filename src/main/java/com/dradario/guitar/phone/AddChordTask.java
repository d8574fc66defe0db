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
 * Adds a chord button to the first row, or to the second row once the first holds columns. A
 * toast is shown when both rows are full.
 */
class AddChordTask implements Runnable {

    final PhoneChordController outer;
    private final BaseScreen screen;
    private final Chord chord;

    AddChordTask(PhoneChordController outer, BaseScreen screen, Chord chord) {
        this.outer = outer;
        this.screen = screen;
        this.chord = chord;
    }


    @Override
    public void run() {
        int[] ids = outer.getChordViewIds(screen);
        LinearLayout layout = (LinearLayout) outer.activity.findViewById(ids[0]);
        // First row is full, continue in the second one
        if (layout.getChildCount() >= outer.columns) {
            layout = (LinearLayout) outer.activity.findViewById(ids[1]);
            // The panel is shown as soon as the second row comes into use.
            outer.activatePanel((PanelScreen) screen);
        }
        // The target row is checked again, since the second row may be full as well.
        if (layout.getChildCount() < outer.columns) {
            boolean isExist = false;
            // A chord already in the selected list is skipped silently, with no toast.
            if (PhoneChordController.game.getChordRepository().containsChord(chord, PhoneChordController.game.getChordList())) {
                isExist = true;
            }

            if (!isExist) {
                // The model update is posted to the libGDX render thread while the view is added
                // here at once. For a moment the layout can lead the selected list.
                Gdx.app.postRunnable(new AddChordFinishTask(this, chord, screen));
                outer.addChordButton(chord, layout, screen);
            }
        } else {
            Resources res = outer.activity.getResources();
            String toastMessage = res.getString(R.string.toast_maximum_items);
            Typeface toastFont = Typeface.createFromAsset(outer.activity.getAssets(), "fonts/" + "Ubuntu-L.ttf");
            outer.showVerticalToast(toastMessage, Toast.LENGTH_SHORT, toastFont, 16);
        }
    }

}
