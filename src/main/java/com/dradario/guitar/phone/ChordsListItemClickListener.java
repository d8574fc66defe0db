package com.dradario.guitar.phone;

import android.view.View;
import android.widget.AdapterView;

import com.dradario.guitar.model.Chord;

/**
 * Click handler for the horizontal chords list. It turns a tapped position into a chord and hands
 * it on in a ChordSelectedTask.
 */
class ChordsListItemClickListener implements AdapterView.OnItemClickListener {

    final CreateChordsListTask owner;

    ChordsListItemClickListener(CreateChordsListTask owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Makes the tapped item focusable in touch mode and gives it focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // The position indexes game.getChordRepository().getAllChords(), so it matches only while
        // that list keeps the order the adapter was given.
        final Chord chord = PhoneChordController.game.getChordRepository().getAllChords().get(position);
        this.owner.outer.postRunnable(new ChordSelectedTask(this, chord));
    }

}
