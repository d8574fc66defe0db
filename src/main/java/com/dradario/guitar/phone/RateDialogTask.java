/*
 * The counter is raised on every run, before the check. A prompt appears only when the new value
 * is 11 or 22 and isRated() is false.
 */
package com.dradario.guitar.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradario.guitar.ui.VerticalTextView;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.ukulele.pro.R;

/**
 * Runs once per call: bumps the rate-me counter and, on the 11th and 22nd count, asks for a rating
 * unless the app is already marked rated. Which of two dialog styles is used depends on
 * isSetsScreen().
 */
class RateDialogTask implements Runnable {

    final PhoneChordController outer;
    private final Context context;

    RateDialogTask(PhoneChordController outer, Context context) {
        this.outer = outer;
        this.context = context;
    }


    @Override
    public void run() {
        final PlayerSettings player = PlayerSettings.getInstance();
        // True on the sets screen. Then the prompt is a builder AlertDialog with RateAlert*
        // listeners; otherwise it is a custom dialog with Rate*ClickListener handlers.
        final boolean hackAlertDialog = outer.isSetsScreen();
        // Example: a stored count of 10 becomes 11 here, and the check below then shows the
        // prompt. A stored count of 11 becomes 12 and nothing is shown.
        player.setRateMe(player.getRateMe() + 1);

        // The font is loaded on every run, even when no prompt follows.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Ubuntu-L.ttf");
        // Ask for a rating on the 11th and 22nd run, unless the app is already rated
        if (player.getRateMe() == 11 || player.getRateMe() == 22) {

            if (!player.isRated()) {

                // Custom branch: builds a title-less dialog from the alert_dialog layout. The
                // message and the two button labels get the same font.
                if (!hackAlertDialog) {
                    final Dialog dialog = new Dialog(outer.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_dialog);
                    TextView text = (TextView) dialog.findViewById(R.id.messageTextView);
                    text.setText(R.string.dialog_rate_msg);
                    text.setTypeface(font);

                    LinearLayout positive = (LinearLayout) dialog.findViewById(R.id.positiveButton);
                    VerticalTextView positiveButton = (VerticalTextView) positive.findViewById(R.id.textView);
                    positiveButton.setText(R.string.dialog_btn_rate);
                    positiveButton.setTypeface(font);
                    // The listener gets this dialog so it can dismiss it when tapped.
                    positive.setOnClickListener(new RatePositiveClickListener(this, dialog));

                    LinearLayout negative = (LinearLayout) dialog.findViewById(R.id.negativeButton);
                    VerticalTextView negativeButton = (VerticalTextView) negative.findViewById(R.id.textView);
                    negativeButton.setText(R.string.dialog_btn_cancel);
                    negativeButton.setTypeface(font);
                    // The cancel listener dismisses the dialog and sets rated only at count 23.
                    negative.setOnClickListener(new RateNegativeClickListener(this, dialog));

                    dialog.show();
                } else {
                    // show() is called before the lookups below, because AlertDialog creates its
                    // button and message views only when shown. Calling findViewById earlier would
                    // return null and the casts would fail.
                    final AlertDialog alert = new AlertDialog.Builder(outer.activity)
                            .setMessage(R.string.dialog_rate_msg)
                            .setPositiveButton(R.string.dialog_btn_rate, new RateAlertPositiveListener(this))
                            .setNegativeButton(R.string.dialog_btn_cancel, new RateAlertNegativeListener(this))
                            .show();
                    ((Button) alert.findViewById(android.R.id.button1)).setTypeface(font);
                    ((Button) alert.findViewById(android.R.id.button2)).setTypeface(font);
                    ((Button) alert.findViewById(android.R.id.button3)).setTypeface(font);
                    ((TextView) alert.findViewById(android.R.id.message)).setTypeface(font);
                }
            }
        }
    }
}
