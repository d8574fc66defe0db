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
        // The negative button only dismisses. The positive one cancels the dialog, then exits the
        // app. Other values are ignored.
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.cancel();
                controller.exitApp();
                break;
            default:
                break;
        }
    }

    final TabletChordController controller;

}
