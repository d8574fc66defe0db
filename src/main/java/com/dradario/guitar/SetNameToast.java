package com.dradario.guitar;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

class SetNameToast implements Runnable {


    final ChordController controller;

    SetNameToast(ChordController controller){
        this.controller = controller;
    }

    @Override
    public void run() {


        Toast toast = Toast.makeText(controller.activity, StringIds.toast_set_name_exists, Toast.LENGTH_SHORT);
        // A text toast has no view, so the message is a TextView set as the toast's view.
        final TextView messageTextView = new TextView(controller.activity);
        messageTextView.setText(StringIds.toast_set_name_exists);
        toast.setView(messageTextView);
        final Typeface tf = Typeface.createFromAsset(controller.activity.getAssets(), "fonts/Ubuntu-L.ttf");
        messageTextView.setTypeface(tf);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        toast.show();
    }
}
