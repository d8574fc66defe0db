/*
 * Builds the list of saved chord sets as the last view of the sets column, placed below the
 * default view. Before attaching the tap listener, it checks every chord group against the current
 * chord list and marks any exact match as both the highlighted row and the game's current chord
 * group.
 */
package com.dradario.guitar.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.adapters.ChordSetAdapter;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;

class ChordSetsListSetup implements Runnable {

    final PhoneChordController owner;
    private final SetListener chordSet;

    ChordSetsListSetup(PhoneChordController owner, SetListener chordSet) {
        this.owner = owner;
        this.chordSet = chordSet;
    }

    @Override
    public void run() {
        int height = Gdx.graphics.getWidth();
        int width = Gdx.graphics.getHeight();
        // After the swap height is the smaller side and width the larger, so a 1920 x 1080 screen
        // scales against 1080 and 1920 in either orientation.
        if (height > width) {
            //noinspection SuspiciousNameCombination
            int temp = width;
            width = height;
            height = temp;
        }

        owner.listView = new ListView(owner.activity, null);
        owner.listView.setId(R.id.chordSetsListView);

        RelativeLayout layout = owner.activity.getRootLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = Utils.scaleByWidth(ProductConfig.isGuitar() ? 23 : 20, height);
        params.topMargin = Utils.scaleByHeight(2, width);
        params.width = Utils.scaleByWidth(375, height);
        // The list is MATCH_PARENT tall, so this margin, scaled from 585 units of the longer side,
        // keeps it short of the screen bottom.
        params.bottomMargin = Utils.scaleByHeight(585, width);
        params.addRule(RelativeLayout.BELOW, R.id.chordSetDefaultView);

        owner.listView.setBackgroundColor(owner.activity.getResources().getColor(android.R.color.transparent));
        // The transparent selector and cache color hint stop the default press highlight from
        // drawing over the rows.
        owner.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        owner.listView.setCacheColorHint(Color.TRANSPARENT);
        owner.listView.setDivider(owner.activity.getResources().getDrawable(R.drawable.listview_separator_horizontal));

        owner.adapter = new ChordSetAdapter(owner.activity, chordSet, PhoneChordController.game.getChordGroups());
        owner.listView.setAdapter(owner.adapter);
        owner.listView.invalidate();
        // Select every chord group whose chords match the current chords string by string
        int size = PhoneChordController.game.getChordGroups().size();
        for (int i = 0; i < size; i++) {
            ChordGroup group = PhoneChordController.game.getChordGroups().get(i);
            // A group is compared only when it has as many chords as the current list, and chord j
            // of the group is checked against chord j of the list, so order matters.
            if (group.getChords().size() == PhoneChordController.game.getChordList().size()) {
                int matchedchords = 0;
                for (int j = 0; j < group.getChords().size(); j++) {
                    Chord chord = group.getChords().get(j);
                    int matchedStrings = 0;
                    // The loop runs over the group chord's strings, so the current chord must have
                    // at least that many; a string counts only when both fret and finger match.
                    for (int k = 0; k < chord.strings.length; k++) {
                        if (chord.strings[k].fret == PhoneChordController.game.getChordList().get(j).strings[k].fret
                                && chord.strings[k].finger == PhoneChordController.game.getChordList().get(j).strings[k].finger) {
                            matchedStrings++;
                        }
                    }
                    if (matchedStrings == chord.strings.length) {
                        matchedchords++;
                    }
                }
                // A two-chord group that matches on every string reaches matchedchords 2 and is
                // selected. If several groups match, each one overwrites the selection, so the
                // last match wins. An empty group matches only an empty current list.
                if (matchedchords == group.getChords().size()) {
                    owner.adapter.setSelectedIndex(i);
                    owner.adapter.notifyDataSetChanged();
                    PhoneChordController.game.setCurrentChordGroup(PhoneChordController.game.getChordGroups().get(i));
                }
            }
        }

        owner.listView.setOnItemClickListener(new ChordSetItemClickListener(this, chordSet));

        layout.addView(owner.listView, params);
    }
}
