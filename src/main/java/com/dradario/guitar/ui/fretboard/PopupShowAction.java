/*
 * The first step of Popup.show(): calls the listener's onShow() and completes at once, before the
 * fade-in begins.
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.scenes.scene2d.Action;

class PopupShowAction extends Action {
    final Popup popup;

    PopupShowAction(Popup popup) {
        this.popup = popup;
    }

    @Override
    public boolean act(float delta) {
        if(popup.listener != null)
            popup.listener.onShow();

        return true;
    }
}
