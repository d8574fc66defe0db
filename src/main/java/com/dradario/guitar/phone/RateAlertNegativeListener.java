package com.dradario.guitar.phone;

import android.content.DialogInterface;

import com.dradario.guitar.util.data.PlayerSettings;

/**
 * Cancel handler for the AlertDialog style of the rating prompt.
 */
class RateAlertNegativeListener implements DialogInterface.OnClickListener {

    final RateDialogTask owner;

    RateAlertNegativeListener(RateDialogTask owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marks the app rated only when the counter is exactly 23. At any other count it stays
        // unrated, so a later prompt count can still ask again.
        if (PlayerSettings.getInstance().getRateMe() == 23)
            PlayerSettings.getInstance().setRated(true);

        dialog.dismiss();
    }

}
