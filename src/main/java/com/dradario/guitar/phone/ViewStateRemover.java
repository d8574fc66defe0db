/*
 * Removes the note list that belongs to the given screen: the vertical list for CHORDS and the
 * horizontal strip for SETS; other screen types remove nothing.
 */
package com.dradario.guitar.phone;

import com.dradario.guitar.ui.screen.base.BaseScreen;

class ViewStateRemover implements Runnable {

    final PhoneChordController owner;
    private final BaseScreen viewState;

    ViewStateRemover(PhoneChordController owner, BaseScreen viewState) {
        this.owner = owner;
        this.viewState = viewState;
    }

    @Override
    public void run() {
        switch (viewState.getScreenType()) {
            case CHORDS:
                // Each field stays null until its setup runnable has run, so this check skips
                // removing a view that was never built.
                if (owner.chordGroupsListView != null) {
                    owner.activity.getRootLayout().removeView(owner.chordGroupsListView);
                }
                break;
            case SETS:
                if (owner.chordGroupsList != null) {
                    owner.activity.getRootLayout().removeView(owner.chordGroupsList);
                }
                break;
        }
    }
}
