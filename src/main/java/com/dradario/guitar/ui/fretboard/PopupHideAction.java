/*
 * The last step of Popup.hide(): removes the popup and its overlay, clears showing, and calls the
 * listener's onHide().
 */
package com.dradario.guitar.ui.fretboard;

import com.badlogic.gdx.scenes.scene2d.Action;

class PopupHideAction extends Action {
    final Popup popup;

    PopupHideAction(Popup popup) {
        this.popup = popup;
    }

    @Override
        public boolean act(float delta) {
            popup.remove();
        	if(popup.overlay != null)
                popup.overlay.remove();

        	popup.showing = false;

        	if(popup.listener != null)
                popup.listener.onHide();

            // Returning true finishes the action after a single act call.
            return true;
        }
    }
