/*
 * Reports a newly saved chord set to the edit view's SetListener. saveSet posts it to the libGDX
 * application thread, where it runs.
 */
package com.dradario.guitar.ui;

import com.dradario.guitar.model.ChordGroup;

class SetSaveRunnable implements Runnable {
    final ChordSetEditView editView;

    private final ChordGroup set;

    SetSaveRunnable(ChordSetEditView editView, ChordGroup set) {
        this.editView = editView;
        this.set = set;
    }

    public void run () {
        editView.listener.onSetSelected(set);
    }
}
