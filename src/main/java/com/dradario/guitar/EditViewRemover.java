/*
 * Removes the controller's set edit view from the root layout if one exists; posted by
 * removeSetEditView.
 */
package com.dradario.guitar;

class EditViewRemover implements Runnable {

    final ChordController controller;

    EditViewRemover(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        if (controller.editView != null) {
            controller.activity.getRootLayout().removeView(controller.editView);
        }
    }
}
