/*
 * Removes the Android list view that sits over the given screen type from the root layout.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screen.base.BaseScreen;

class ViewSwitchTask implements Runnable {

    final PhoneChordController outer;
    private final BaseScreen panel;

    ViewSwitchTask(PhoneChordController outer, BaseScreen panel) {
        this.outer = outer;
        this.panel = panel;
    }


    @Override
    public void run() {
        // CHORDS removes outer.chordsList and SETS removes outer.setsList; every other screen type
        // leaves the layout unchanged.
        switch (panel.getScreenType()) {
            case CHORDS:
                // The list is null when it was never created, and then nothing is removed.
                if (outer.chordsList != null)
                    outer.activity.getRootLayout().removeView(outer.chordsList);
                break;

            case SETS:
                if (outer.setsList != null)
                    outer.activity.getRootLayout().removeView(outer.setsList);
                break;

            default:
                break;
        }
    }

}
