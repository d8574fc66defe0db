/*
 * Handles any editor action on the set-name field of a ChordSetEditView by hiding the keyboard,
 * saving the typed name and returning to name mode. Returning false leaves the action unconsumed.
 */
package com.dradario.guitar.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dradario.guitar.ChordController;

class SetNameEditorActionListener implements TextView.OnEditorActionListener {
    final ChordSetEditView editView;

    SetNameEditorActionListener(ChordSetEditView editView) {
        this.editView = editView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        editView.hideKeyboard();
        editView.saveSet(ChordController.game, editView.getSetName());
        editView.showNameMode();
        return false;
    }
}
