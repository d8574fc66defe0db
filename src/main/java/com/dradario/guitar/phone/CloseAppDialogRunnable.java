/*
 * Builds the close-app confirmation dialog from the alert_dialog layout and shows it. The positive
 * button goes to ConfirmCloseClickListener and the negative one to CancelCloseClickListener.
 */
package com.dradario.guitar.phone;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradario.guitar.ui.VerticalTextView;
import com.dradario.ukulele.pro.R;

class CloseAppDialogRunnable implements Runnable {

    final PhoneChordController owner;

    CloseAppDialogRunnable(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // One typeface instance is shared by the message and both button labels.
        Typeface myTypeface = Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf");

        // A Dialog needs an activity context for its window, so owner.activity is used here.
        final Dialog dialog = new Dialog(owner.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);

        VerticalTextView messageTextView = (VerticalTextView) dialog.findViewById(R.id.messageTextView);
        messageTextView.setText(R.string.close_app_question);
        messageTextView.setTypeface(myTypeface);

        LinearLayout positiveBtn = (LinearLayout) dialog.findViewById(R.id.positiveButton);
        // Both buttons contain a child with id textView, so each lookup is scoped to its own
        // button instead of the whole dialog.
        VerticalTextView positiveTextView = (VerticalTextView) positiveBtn.findViewById(R.id.textView);
        positiveTextView.setText(R.string.close_app_yes);
        positiveTextView.setTypeface(myTypeface);
        positiveBtn.setOnClickListener(new ConfirmCloseClickListener(this, dialog));

        LinearLayout negativeBtn = (LinearLayout) dialog.findViewById(R.id.negativeButton);
        VerticalTextView negativeTextView = (VerticalTextView) negativeBtn.findViewById(R.id.textView);
        negativeTextView.setText(R.string.close_app_no);
        negativeTextView.setTypeface(myTypeface);
        negativeBtn.setOnClickListener(new CancelCloseClickListener(this, dialog));

        // A dialog cannot attach its window to an activity that is already finishing, so showing
        // it is skipped in that case.
        if (!owner.activity.isFinishing()) {
            dialog.show();
        }
    }
}
