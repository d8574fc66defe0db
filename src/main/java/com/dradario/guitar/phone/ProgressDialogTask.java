/*
 * Shows a progress dialog, or dismisses the current one, depending on the show flag. Both branches
 * share outer.dialog, which holds the last dialog created.
 */
package com.dradario.guitar.phone;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

import com.dradario.ukulele.pro.R;

class ProgressDialogTask implements Runnable {

    final PhoneChordController outer;
    private final boolean show;

    ProgressDialogTask(PhoneChordController outer, boolean show) {
        this.outer = outer;
        this.show = show;
    }


    @Override
    public void run() {
        if (show) {
            // Each show replaces outer.dialog, so a later hide dismisses only the most
            // recent dialog.
            outer.dialog = new Dialog(outer.activity);
            outer.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            outer.dialog.setContentView(R.layout.progress_dialog);

            TextView progressLabel = (TextView) outer.dialog.findViewById(R.id.progressText);
            // The progressText label gets the Ubuntu-L font from assets. The font is loaded again
            // on each show.
            progressLabel.setTypeface(Typeface.createFromAsset(outer.activity.getAssets(), "fonts/" + "Ubuntu-L.ttf"));

            outer.dialog.show();
        } else {
            // Any exception from dismiss is printed and swallowed, so a hide call never throws.
            try {
                // The dialog is null if no show has run yet; then the hide does nothing.
                if (outer.dialog != null) {
                    outer.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
