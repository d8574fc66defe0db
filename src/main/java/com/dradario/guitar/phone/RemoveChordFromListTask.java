package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;

/**
 * Removes one chord from the game's chord list. RemoveChordTask creates it with the chord taken
 * from the removed button.
 */
class RemoveChordFromListTask implements Runnable {

    final RemoveChordTask owner;
    private final Chord chord;

    RemoveChordFromListTask(RemoveChordTask owner, Chord chord) {
        this.owner = owner;
        this.chord = chord;
    }


    @Override
    public void run() {
        PhoneChordController.game.getChordList().remove(chord);
    }

}
