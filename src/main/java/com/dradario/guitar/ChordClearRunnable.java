/*
 * Clears the chord button areas of a screen on the thread whose handler runs it, as posted by
 * clearChordButtons. A null screen makes the run do nothing, and the area ids come from the
 * controller's per-screen mapping.
 */
package com.dradario.guitar;

import android.view.View;
import android.widget.LinearLayout;

import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;

class ChordClearRunnable implements Runnable {

    private final BaseScreen screen;
    final ChordController controller;

    /**
     * Keeps the controller for its activity and id mapping, and the screen whose areas are
     * cleared.
     */
    ChordClearRunnable(ChordController controller, BaseScreen screen){
        this.controller = controller;
        this.screen = screen;
    }

    @Override
    public void run() {

        // ids holds two layout ids, where View.NO_ID means that area is absent. Both must be
        // LinearLayouts, and panel screens also hide their panel.
        if (this.screen != null) {
            int[] ids = controller.getChordViewIds(this.screen);
            final int area1 = ids[0];
            final int area2 = ids[1];

            if (area1 != View.NO_ID) {

                ((LinearLayout) controller.activity.findViewById(area1)).removeAllViews();
            }

            if (area2 != View.NO_ID) {

                ((LinearLayout) controller.activity.findViewById(area2)).removeAllViews();
            }

            if (this.screen instanceof PanelScreen) {
                ((PanelScreen) this.screen).hidePanel();
            }
        }
    }
}
