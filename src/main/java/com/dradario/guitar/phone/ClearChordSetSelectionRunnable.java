/*
 * Resets the chord-set adapter's selected index to -1, then notifies the adapter and invalidates
 * owner.listView so the rows redraw.
 */
package com.dradario.guitar.phone;

class ClearChordSetSelectionRunnable implements Runnable {

    final PhoneChordController owner;

    ClearChordSetSelectionRunnable(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.setSelectedIndex(-1);
        owner.adapter.notifyDataSetChanged();
        owner.listView.invalidate();
    }
}
