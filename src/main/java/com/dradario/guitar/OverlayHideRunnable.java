/*
 * Closes the activity's menu popup only if it exists and is showing; posted by dismissMenu, so an
 * already closed menu is left alone.
 */
package com.dradario.guitar;

import com.dradario.guitar.ui.MenuPopup;

class OverlayHideRunnable implements Runnable {

    final ChordController controller;

    OverlayHideRunnable(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        MenuPopup overlay = controller.activity.getOverlay();
        if (overlay != null && overlay.isMenuShowing()) {
            overlay.dismiss();
        }
    }
}
