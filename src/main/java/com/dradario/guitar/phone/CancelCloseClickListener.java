/*
 * Handles the No button of the close-app dialog built by CloseAppDialogRunnable: cancelling the
 * dialog closes it and leaves the app running.
 */
package com.dradario.guitar.phone;

import android.app.Dialog;
import android.view.View;

class CancelCloseClickListener implements View.OnClickListener {

    final CloseAppDialogRunnable parent;
    private final Dialog dialog;

    CancelCloseClickListener(CloseAppDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
