/*
 * Marks the tapped cell of the horizontal note strip in setsChordGroupAdapter, jumps setsList to
 * that note's first row, and posts ClearChordGroupSelectionRunnable to reset the adapter index 300
 * ms later.
 */
package com.dradario.guitar.phone;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

/**
 * Scrolls the sets screen's chord list to the tapped note and highlights the tapped cell only
 * briefly.
 */
class ChordGroupItemClickListener implements AdapterView.OnItemClickListener {

    final ChordGroupsHorizontalSetup parent;
    private final ChordRepository repository;

    ChordGroupItemClickListener(ChordGroupsHorizontalSetup parent, ChordRepository repository) {
        this.parent = parent;
        this.repository = repository;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        v.setSelected(true);
        this.parent.owner.setsChordGroupAdapter.setSelectedIndex(position);
        TextView textView = (TextView) v.findViewById(R.id.chordGroupTextView);
        // The cell's displayed text is the lookup key, so it must match a key of getNoteIndexes();
        // the mapped value becomes the setsList row position.
        this.parent.owner.setsList.setSelection(repository.getNoteIndexes().get(textView.getText()));

        Handler h = new Handler();
        h.postDelayed(new ClearChordGroupSelectionRunnable(this), 300);
    }
}
