/*
 * Redraws the chord-set list after addChordSet, on the UI thread; defaultView, adapter and
 * listView must all be set by then.
 */
package com.dradario.guitar;

class ChordsRefresher implements Runnable {

    final ChordController controller;

    ChordsRefresher(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {

        controller.defaultView.setTransparentBackground();
        controller.adapter.notifyDataSetChanged();

        controller.listView.invalidateViews();
        controller.listView.invalidate();
    }
}
