/*
 * Builds the vertical note list for the chords screen, stores it and its adapter on the owner, and
 * sends taps to ChordGroupClickListener, which scrolls chordsList to the tapped note. It reuses
 * the strip's chordGroupsListView id, so layout rules that reference that id follow whichever of
 * the two is in the root layout.
 */
package com.dradario.guitar.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ui.adapters.ChordGroupAdapter;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

class ChordGroupsListSetup implements Runnable {

    final PhoneChordController owner;

    ChordGroupsListSetup(PhoneChordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int height = Gdx.graphics.getWidth();
        int width = Gdx.graphics.getHeight();
        // The swap leaves height as the smaller screen side and width as the larger, so the
        // 70-unit width and 700-unit height scale against the same sides in either orientation.
        if (height > width) {
            int temp = width;
            width = height;
            height = temp;
        }

        owner.chordGroupsListView = new ListView(owner.activity);
        owner.chordGroupsListView.setId(R.id.chordGroupsListView);

        RelativeLayout layout = owner.activity.getRootLayout();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Utils.scaleByWidth(5, height);
        params.width = Utils.scaleByWidth(70, height);
        params.height = Utils.scaleByHeight(700, width);

        // Note names in reverse order
        String[] groupNames = new String[ChordRepository.NOTE_NAMES.length];
        for (int i = 0; i < groupNames.length; i++) {
            // With N names, row 0 gets NOTE_NAMES[N-1] and row N-1 gets NOTE_NAMES[0]. The same
            // array goes to both the adapter and the click listener, so position i means
            // groupNames[i] for each.
            groupNames[i] = ChordRepository.NOTE_NAMES[groupNames.length - i - 1];
        }

        owner.chordGroupsListView.setSelector(R.drawable.chords_listview_selector);
        owner.chordGroupsListView.setCacheColorHint(Color.TRANSPARENT);
        owner.chordGroupAdapter = new ChordGroupAdapter(owner.activity, groupNames);

        owner.chordGroupsListView.setDivider(new ColorDrawable(owner.activity.getResources().getColor(R.color.list_view_divider)));
        owner.chordGroupsListView.setDividerHeight(1);
        owner.chordGroupsListView.setSelection(groupNames.length - 1);
        owner.chordGroupsListView.setStackFromBottom(true);
        ChordRepository repository = ChordRepository.getInstance();
        owner.chordGroupsListView.setOnItemClickListener(new ChordGroupClickListener(this, repository, groupNames));
        owner.chordGroupsListView.setAdapter(owner.chordGroupAdapter);

        layout.addView(owner.chordGroupsListView, params);
    }
}
