/*
 * Toggles a ChordSetEditView from its add image. In name mode it opens the edit field; otherwise
 * it saves the typed name, hides the keyboard and returns to name mode. It saves first because
 * showNameMode clears the field.
 */
package com.dradario.guitar.ui;

import android.view.View;

import com.dradario.guitar.ChordController;

class EditToggleClickListener implements View.OnClickListener {
    final ChordSetEditView editView;

    EditToggleClickListener(ChordSetEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        if(editView.state == EditState.NOT_EDIT) {
            editView.setEditMode();
        }
        else {
            editView.saveSet(ChordController.game, editView.getSetName());
            editView.hideKeyboard();
            editView.showNameMode();
        }
    }
}
