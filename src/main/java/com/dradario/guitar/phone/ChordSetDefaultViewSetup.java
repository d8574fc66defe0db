/*
 * Creates the ChordSetDefaultView for the sets screen, registers it as owner.defaultView and
 * places it beneath the edit view. ChordSetsListSetup later anchors the sets list below this
 * view's id.
 */
package com.dradario.guitar.phone;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.ui.ChordSetDefaultView;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;

class ChordSetDefaultViewSetup implements Runnable {

    final PhoneChordController owner;
    private final SetListener chordSet;

    ChordSetDefaultViewSetup(PhoneChordController owner, SetListener chordSet) {
        this.owner = owner;
        this.chordSet = chordSet;
    }

    @Override
    public void run() {
        int height = Gdx.graphics.getWidth();
        int width = Gdx.graphics.getHeight();
        // height ends up as the smaller screen side, so a 1920 x 1080 screen in either orientation
        // gives 1080 as the base for the margin and the 375-unit width.
        if (height > width) {
            height = width;
        }

        owner.defaultView = new ChordSetDefaultView(owner.activity.getApplicationContext(), chordSet, owner);
        owner.defaultView.setId(R.id.chordSetDefaultView);

        RelativeLayout layout = owner.activity.getRootLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Guitar builds use a 23-unit left margin and other products use 20, the same values as
        // the edit view and the sets list, so the column lines up.
        params.leftMargin = Utils.scaleByWidth(ProductConfig.isGuitar() ? 23 : 20, height);
        params.width = Utils.scaleByWidth(375, height);
        // Placed under chordSetEditView once that view is in the same root layout.
        params.addRule(RelativeLayout.BELOW, R.id.chordSetEditView);

        layout.addView(owner.defaultView, params);
    }
}
