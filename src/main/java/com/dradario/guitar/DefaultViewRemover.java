/*
 * Removes the controller's default set view from the root layout if one exists; posted by
 * removeSetDefaultView.
 */
package com.dradario.guitar;

class DefaultViewRemover implements Runnable {

    final ChordController controller;

    DefaultViewRemover(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        if (controller.defaultView != null) {
            controller.activity.getRootLayout().removeView(controller.defaultView);
        }
    }
}
