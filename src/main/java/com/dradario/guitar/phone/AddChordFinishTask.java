package com.dradario.guitar.phone;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;

/**
 * Game-thread half of an add. The chord joins the selected list, and the panel is shown
 * from the sixth selected chord on (size > 5).
 */
class AddChordFinishTask implements Runnable {

    final AddChordTask owner;
    private final Chord chord;
    private final BaseScreen screen;

    AddChordFinishTask(AddChordTask owner, Chord chord, BaseScreen screen) {
        this.owner = owner;
        this.chord = chord;
        this.screen = screen;
    }


    @Override
    public void run() {
        PhoneChordController.game.addChord(chord);
        if (PhoneChordController.game.getChordList().size() > 5) {
            owner.outer.activatePanel((PanelScreen) screen);
        }
    }

}
