/*
 * Requests a layout of its list; onLayout posts it so that an unfinished fling keeps advancing.
 */
package com.dradario.guitar.ui;

class LayoutRequestRunnable implements Runnable {

    final HorizontalListView listView;

    LayoutRequestRunnable(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    public void run() {
        listView.requestLayout();
    }
}
