/*
 * Declares a pair of callbacks, onShow and onHide, for something becoming shown or hidden.
 */
package com.dradario.guitar.ui.fretboard;

public interface StateListener {
    void onShow();

    void onHide();
}
