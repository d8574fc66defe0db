/*
 * Removes the controller's list view from the root layout if one exists; posted by
 * removeSetsListView.
 */
package com.dradario.guitar;

class ListViewRemover implements Runnable {

    final ChordController controller;

    ListViewRemover(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        if (controller.listView != null) {
            controller.activity.getRootLayout().removeView(controller.listView);
        }
    }
}
