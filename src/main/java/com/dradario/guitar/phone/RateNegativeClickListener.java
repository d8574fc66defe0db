package com.dradario.guitar.phone;

import android.app.Dialog;
import android.view.View;

import com.dradario.guitar.util.data.PlayerSettings;

/**
 * Cancel handler for the custom rating dialog.
 */
class RateNegativeClickListener implements View.OnClickListener {

    final RateDialogTask owner;
    private final Dialog dialog;

    RateNegativeClickListener(RateDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Dismisses first. The app is marked rated only when the counter is exactly 23, so at
        // other counts the prompt can come back at its next trigger count.
        dialog.dismiss();
        if (PlayerSettings.getInstance().getRateMe() == 23)
            PlayerSettings.getInstance().setRated(true);
    }

}
