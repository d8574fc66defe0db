/*
 * Runnable that calls showPanel on a stored panel screen when run. A null panel is skipped, so the
 * task can be built with any screen value.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screen.base.PanelScreen;

class ActivatePanelTask implements Runnable {

    final PhoneChordController outer;
    private final PanelScreen panel;

    ActivatePanelTask(PhoneChordController outer, PanelScreen panel) {
        this.outer = outer;
        this.panel = panel;
    }


    @Override
    public void run() {
        if (panel != null) {
            panel.showPanel();
        }
    }

}
