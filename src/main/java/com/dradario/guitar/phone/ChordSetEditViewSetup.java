/*
 * Creates the ChordSetEditView at the head of the sets column and stores it as owner.editView for
 * ChordSetItemClickListener. It also gives the view the chordSetEditView id that the default view
 * is placed below.
 */
package com.dradario.guitar.phone;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.ui.ChordSetEditView;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;

class ChordSetEditViewSetup implements Runnable {

    final PhoneChordController owner;
    private final SetListener chordSet;

    ChordSetEditViewSetup(PhoneChordController owner, SetListener chordSet) {
        this.owner = owner;
        this.chordSet = chordSet;
    }

    @Override
    public void run() {
        int height = Gdx.graphics.getWidth();
        int width = Gdx.graphics.getHeight();
        // Swapping leaves height as the smaller screen side and width as the larger, so the
        // scaling does not depend on orientation.
        if (height > width) {
            //noinspection SuspiciousNameCombination
            int temp = width;
            width = height;
            height = temp;
        }

        owner.editView = new ChordSetEditView(owner.activity.getApplicationContext(), chordSet, owner);
        owner.editView.setId(R.id.chordSetEditView);

        RelativeLayout layout = owner.activity.getRootLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.scaleByWidth(ProductConfig.isGuitar() ? 23 : 20, height);
        params.topMargin = Utils.scaleByHeight(2, width);
        params.width = Utils.scaleByWidth(375, height);
        // Both note lists carry the chordGroupsListView id, so this rule anchors to whichever of
        // them is currently in the root layout.
        params.addRule(RelativeLayout.BELOW, R.id.chordGroupsListView);

        layout.addView(owner.editView, params);
    }
}
