/*
 * ChordGroupItemClickListener posts this 300 ms after a tap. It sets the strip adapter's index to
 * -1, which no cell has, and notifies the adapter so the strip redraws.
 */
package com.dradario.guitar.phone;

class ClearChordGroupSelectionRunnable implements Runnable {

    final ChordGroupItemClickListener parent;

    ClearChordGroupSelectionRunnable(ChordGroupItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.owner.setsChordGroupAdapter.setSelectedIndex(-1);
        parent.parent.owner.setsChordGroupAdapter.notifyDataSetChanged();
    }
}
