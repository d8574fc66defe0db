/*
 * Turns gestures detected on a HorizontalListView into scrolling and item callbacks. Down and
 * fling go to the list's own handlers. Scroll adds the drag distance to displayOffset under the
 * list's lock and requests a layout, which moves the children. Taps and long presses find the
 * first child containing the touch and map it to an adapter position as leftIndex + 1 + child
 * index.
 */
package com.dradario.guitar.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (listView) {
            // Positive distanceX, from a finger moving left, increases the offset and moves
            // content left. onLayout clamps the result to the list's range.
            listView.displayOffset += (int) distanceX;
        }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                // leftIndex is the adapter index just before the first child, so with leftIndex 4
                // the third child (i = 2) is position 7.
                if (listView.itemClickListener != null) {
                    listView.itemClickListener.onItemClick(listView, child, listView.leftIndex + 1 + i, listView.adapter.getItemId(listView.leftIndex + 1 + i));
                }

                if (listView.itemSelectedListener != null) {
                    listView.itemSelectedListener.onItemSelected(listView, child, listView.leftIndex + 1 + i, listView.adapter.getItemId(listView.leftIndex + 1 + i));
                }
                break;
            }
        }
        // The tap is reported as consumed even when it hits no child.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (listView.itemLongClickListener != null) {
                    listView.itemLongClickListener.onItemLongClick(listView, child, listView.leftIndex + 1 + i, listView.adapter.getItemId(i + (listView.leftIndex + 1)));
                }
                break;
            }
        }
    }

    /**
     * The child's location and the event both use raw screen coordinates, so the test holds
     * wherever the list sits in the window.
     */
    private boolean isTouchInside(MotionEvent event, View view) {
        Rect rect = new Rect();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        rect.set(left, loc[1], left + view.getWidth(), loc[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
