package com.dradario.guitar.phone;

import android.app.Dialog;
import android.view.View;

import com.dradario.guitar.util.data.PlayerSettings;

/**
 * Rate handler for the custom rating dialog.
 */
class RatePositiveClickListener implements View.OnClickListener {

    final RateDialogTask owner;
    private final Dialog dialog;

    RatePositiveClickListener(RateDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // After rated is set, RateDialogTask stops prompting. Then the app's market details URI is
        // opened through outer.openUrl.
        PlayerSettings.getInstance().setRated(true);
        owner.outer.openUrl("market://details?id=com.dradario.ukulele.pro");
    }

}
