/*
 * Creates the chord-name label, stores it in owner.chordLabel (the field RemoveLabelRunnable later
 * checks and removes) and adds it to the right edge of the activity's root layout.
 */
package com.dradario.guitar.phone;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.dradario.guitar.ui.VerticalTextView;

class AddLabelRunnable implements Runnable {

    final PhoneChordController owner;

    AddLabelRunnable(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        RelativeLayout layout = owner.activity.getRootLayout();
        owner.chordLabel = new VerticalTextView(owner.activity);

        int displayDensity = owner.activity.getResources().getDisplayMetrics().densityDpi;

        // Screens at or below medium density (160 dpi) get 12 sp text and denser ones get 16 sp,
        // so a 240 dpi phone takes the 16 sp branch.
        if (displayDensity <= DisplayMetrics.DENSITY_MEDIUM) {
            owner.chordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            owner.chordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        owner.chordLabel.setText(" ");
        owner.chordLabel.setTextColor(owner.activity.getResources().getColor(android.R.color.black));
        // The font path must exist in the app's assets, otherwise createFromAsset throws.
        owner.chordLabel.setTypeface(Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf"));

        layout.addView(owner.chordLabel, params);
    }
}
