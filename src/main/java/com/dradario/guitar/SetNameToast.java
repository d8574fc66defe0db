/*
 * Shows a short toast saying the set name already exists, in a font loaded from the app assets at
 * 18 sp. It expects the toast's default view to be a LinearLayout whose first child is the message
 * text.
 */
package com.dradario.guitar;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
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
        final LinearLayout layout = (LinearLayout) toast.getView();
        final TextView messageTextView = (TextView) layout.getChildAt(0);
        final Typeface tf = Typeface.createFromAsset(controller.activity.getAssets(), "fonts/Ubuntu-L.ttf");
        messageTextView.setTypeface(tf);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        toast.show();
    }
}
