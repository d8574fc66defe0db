package com.dradario.guitar.tablet;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    /* LIFECYCLE */

    DialogClickListener(TabletChordController platformcontroller) {
        controller = platformcontroller;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is BUTTON_NEGATIVE and only dismisses. -1 is BUTTON_POSITIVE: it cancels the dialog,
        // then exits the app. Other values are ignored.
        switch (i) {
            case -2:
                dialogInterface.dismiss();
                break;
            case -1:
                dialogInterface.cancel();
                controller.exitApp();
                break;
            default:
                break;
        }
    }

    final TabletChordController controller;

}
