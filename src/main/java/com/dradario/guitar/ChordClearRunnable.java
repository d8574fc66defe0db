package com.dradario.guitar;

import android.widget.LinearLayout;

import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;

class ChordClearRunnable implements Runnable {

    private final BaseScreen chord;
    final ChordController controller;

    ChordClearRunnable(ChordController controller, BaseScreen chord){
        this.controller = controller;
        this.chord = chord;
    }

    @Override
    public void run() {

        // ids holds two layout ids, where -1 means that area is absent. Both must be
        // LinearLayouts, and panel screens also hide their panel.
        if (this.chord != null) {
            int[] ids = controller.getChordViewIds(this.chord);
            final int area1 = ids[0];
            final int area2 = ids[1];

            if (area1 != -1) {

                ((LinearLayout) controller.activity.findViewById(area1)).removeAllViews();
            }

            if (area2 != -1) {

                ((LinearLayout) controller.activity.findViewById(area2)).removeAllViews();
            }

            if (this.chord instanceof PanelScreen) {
                ((PanelScreen) this.chord).hidePanel();
            }
        }
    }
}
