package com.dradario.guitar.phone;

import android.content.DialogInterface;

import com.dradario.guitar.util.data.PlayerSettings;

/**
 * Rate handler for the AlertDialog style of the rating prompt.
 */
class RateAlertPositiveListener implements DialogInterface.OnClickListener {

    final RateDialogTask owner;

    RateAlertPositiveListener(RateDialogTask owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Once rated is set, RateDialogTask shows no further prompt. Then the app's market details
        // URI is opened through outer.openUrl.
        PlayerSettings.getInstance().setRated(true);
        owner.outer.openUrl("market://details?id=com.dradario.ukulele.pro");
    }

}
