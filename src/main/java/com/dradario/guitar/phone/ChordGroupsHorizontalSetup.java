/*
 * Builds the horizontal note strip at the top of the sets screen and wires it to
 * ChordGroupItemClickListener. The strip takes the chordGroupsListView id that
 * ChordSetEditViewSetup anchors to. Its adapter is kept in owner.setsChordGroupAdapter so the
 * listener and ClearChordGroupSelectionRunnable can change the highlighted cell.
 */
package com.dradario.guitar.phone;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ui.HorizontalListView;
import com.dradario.guitar.ui.adapters.SetsChordsGroupAdapter;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

class ChordGroupsHorizontalSetup implements Runnable {

    final PhoneChordController owner;

    ChordGroupsHorizontalSetup(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int height = Gdx.graphics.getWidth();
        int width = Gdx.graphics.getHeight();
        // After this swap height holds the smaller screen side and width the larger in either
        // orientation, so 1920 x 1080 and 1080 x 1920 both give height 1080 and width 1920.
        if (height > width) {
            int temp = width;
            width = height;
            height = temp;
        }

        owner.chordGroupsList = new HorizontalListView(owner.activity);
        owner.chordGroupsList.setId(R.id.chordGroupsListView);

        RelativeLayout layout = owner.activity.getRootLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Utils.scaleByWidth(11, height);
        params.bottomMargin = Utils.scaleByHeight(2, width);
        params.leftMargin = Utils.scaleByWidth(30, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.height = Utils.scaleByHeight(70, width);

        // Copies NOTE_NAMES in their original order, unlike the reversed copy made in
        // ChordGroupsListSetup.
        String[] groupNames = new String[ChordRepository.NOTE_NAMES.length];
        for (int i = 0; i < groupNames.length; i++) {
            groupNames[i] = ChordRepository.NOTE_NAMES[i];
        }

        owner.setsChordGroupAdapter = new SetsChordsGroupAdapter(owner.activity, groupNames);
        ChordRepository repository = ChordRepository.getInstance();
        owner.chordGroupsList.setAdapter(owner.setsChordGroupAdapter);
        owner.chordGroupsList.setOnItemClickListener(new ChordGroupItemClickListener(this, repository));

        layout.addView(owner.chordGroupsList, params);
    }
}
