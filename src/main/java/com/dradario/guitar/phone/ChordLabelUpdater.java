/*
 * Positions and fills the vertical chord label for one chord. It runs as a task that
 * PhoneChordController posts through its handler from updateChordLabel. It reads the label and
 * activity from the controller it was built with, and does nothing when the label is null.
 */
package com.dradario.guitar.phone;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.Utils;

class ChordLabelUpdater implements Runnable {

    final PhoneChordController owner;

    private final Chord chord;

    ChordLabelUpdater(PhoneChordController owner, Chord chord) {
        this.owner = owner;
        this.chord = chord;
    }

    @Override
    public void run() {
        if (owner.chordLabel != null) {
            final DisplayMetrics metrics = owner.activity.getResources().getDisplayMetrics();

            owner.chordLabel.setText(" ");

            String text = chord.name;
            if (!TextUtils.isEmpty(chord.altName)) {
                text += " / " + chord.altName;
            }

            // The label's length in pixels is estimated as character count times the current text
            // size; for example "C / Do" (6 characters) at 40px gives 240.
            final float textLen = text.length();
            final float size = owner.chordLabel.getTextSize() * textLen;

            // The divider is 2 at default density or below, 6 only at exactly XXHIGH, and 4 for
            // every other density. With a size of 240 and a divider of 2, textPos = round(488 -
            // 120) = 368.
            int divider;
            if (metrics.densityDpi <= DisplayMetrics.DENSITY_DEFAULT) {
                divider = 2;
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                divider = 6;
            } else {
                divider = 4;
            }

            // On xlarge screens the divider becomes 5 and the text is set to 24sp, but size above
            // was already computed from the earlier text size.
            if ((owner.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                divider = 5;
                owner.chordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }

            int textPos = Math.round(488f - (float) size / divider);

            if (textPos > Utils.scaleByHeight(365, metrics.heightPixels) && textPos > Utils.scaleByHeight(620, metrics.heightPixels)) {
                textPos = (int) (textPos - (float) size / 6);
            }

            RelativeLayout.LayoutParams labelLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            labelLayout.topMargin = Utils.scaleByHeight(textPos, metrics.heightPixels);
            labelLayout.rightMargin = Utils.scaleByWidth(105f, metrics.widthPixels);

            labelLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            owner.chordLabel.setLayoutParams(labelLayout);

            owner.chordLabel.setText(text);

            owner.chordLabel.setVisibility(View.VISIBLE);
        }

    }
}
