/*
 * Forwards adapter notifications to a HorizontalListView. A change sets dataChanged under the
 * list's lock, so the next layout rebuilds at the same scroll position. Invalidation clears the
 * children and scrolls back to the start at once.
 */
package com.dradario.guitar.ui;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {

        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.clearViews();
        listView.invalidate();
        listView.requestLayout();
    }
}
