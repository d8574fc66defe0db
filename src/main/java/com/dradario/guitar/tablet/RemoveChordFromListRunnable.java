package com.dradario.guitar.tablet;

import com.dradario.guitar.model.Chord;

/**
 * Runs on the GL thread through postRunnable, so the game chord list is only changed there.
 */
class RemoveChordFromListRunnable implements Runnable {

    /* LIFECYCLE */

    RemoveChordFromListRunnable(RemoveChordButtonRunnable removechordbuttonrunnable, Chord chord1) {
        super();
        owner = removechordbuttonrunnable;
        chord = chord1;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        TabletChordController.game.getChordList().remove(chord);
    }

    final RemoveChordButtonRunnable owner;
    private final Chord chord;

}
