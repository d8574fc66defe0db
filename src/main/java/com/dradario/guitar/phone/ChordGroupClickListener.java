package com.dradario.guitar.phone;

import android.view.View;
import android.widget.AdapterView;

import com.dradario.guitar.util.data.ChordRepository;

/**
 * Scrolls chordsList to the section of the note whose row was tapped in the vertical group
 * list.
 */
class ChordGroupClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ChordGroupsListSetup parent;
    private final ChordRepository repository;
    private final String[] groupNames;

    ChordGroupClickListener(ChordGroupsListSetup parent, ChordRepository repository, String[] groupNames) {
        this.parent = parent;
        this.repository = repository;
        this.groupNames = groupNames;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row i is read from the reversed groupNames, so the note name, not the raw position, keys
        // the index lookup.
        parent.owner.chordsList.setSelection(repository.getNoteIndexes().get(groupNames[i]));
    }
}
