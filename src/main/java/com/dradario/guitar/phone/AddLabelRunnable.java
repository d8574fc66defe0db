package com.dradario.guitar.phone;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.dradario.guitar.ui.VerticalTextView;

/**
 * Adds a text label across the top-right of the root layout. RemoveLabelRunnable later removes it.
 */
class AddLabelRunnable implements Runnable {

    final PhoneChordController owner;

    AddLabelRunnable(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        RelativeLayout layout = owner.activity.getRootLayout();
        owner.labelView = new VerticalTextView(owner.activity);

        int displayDensity = owner.activity.getResources().getDisplayMetrics().densityDpi;

        // Screens at medium density (mdpi) or lower get 12sp text; higher densities get 16sp.
        if (displayDensity <= DisplayMetrics.DENSITY_MEDIUM) {
            owner.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            owner.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        owner.labelView.setText(" ");
        owner.labelView.setTextColor(owner.activity.getResources().getColor(android.R.color.black));
        owner.labelView.setTypeface(Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf"));

        layout.addView(owner.labelView, params);
    }
}
