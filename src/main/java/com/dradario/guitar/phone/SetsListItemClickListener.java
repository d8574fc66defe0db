/*
 * Click handler for the sets list. It moves the highlight to the tapped row and then posts a
 * SelectSetTask for that position.
 */
package com.dradario.guitar.phone;

import android.view.View;
import android.widget.AdapterView;

import com.dradario.guitar.ui.screens.SetsScreen;

import java.util.Vector;

class SetsListItemClickListener implements AdapterView.OnItemClickListener {

    final CreateSetsListTask owner;
    private final SetsScreen setsScreen;
    private final Vector chords;

    SetsListItemClickListener(CreateSetsListTask owner, SetsScreen setsScreen, Vector chords) {
        this.owner = owner;
        this.setsScreen = setsScreen;
        this.chords = chords;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An index of -1 clears the highlight in the chord-groups list, so only one of the two
        // lists shows a selection.
        owner.outer.setsChordGroupAdapter.setSelectedIndex(-1);
        owner.outer.setsChordGroupAdapter.notifyDataSetChanged();
        owner.adapter.setSelectedIndex(position);
        // Both adapters are notified so each list redraws its highlight.
        owner.adapter.notifyDataSetChanged();
        // The chord is picked by position from the same vector the sets adapter was built with.
        owner.outer.postRunnable(new SelectSetTask(this, setsScreen, chords, position));
    }

}
