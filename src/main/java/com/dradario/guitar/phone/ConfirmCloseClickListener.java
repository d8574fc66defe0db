/*
 * Handles the Yes button of the close-app dialog: it saves player settings and all chords and
 * chord groups, finishes the activity, then kills the process.
 */
package com.dradario.guitar.phone;

import android.app.Dialog;
import android.view.View;

import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.util.data.PlayerSettings;

class ConfirmCloseClickListener implements View.OnClickListener {

    final CloseAppDialogRunnable parent;
    private final Dialog dialog;

    ConfirmCloseClickListener(CloseAppDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        PlayerSettings.getInstance().save();
        ChordRepository.getInstance().saveAll(PhoneChordController.game.getChordList(), PhoneChordController.game.getChordGroups());
        parent.owner.activity.finish();
        // The saves come first because killProcess ends the process and nothing after it runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
