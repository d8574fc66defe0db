/*
 * Reports a press on a chord button to the controller's onChordTouched, together with the screen
 * the button was built for.
 */
package com.dradario.guitar;

import android.view.MotionEvent;
import android.view.View;

import com.dradario.guitar.ui.screen.base.BaseScreen;

class ChordTouchListener implements View.OnTouchListener {


    final ChordController controller;
    private final BaseScreen screen;

    ChordTouchListener(ChordController controller, BaseScreen screen){
        this.controller = controller;
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.onChordTouched(view, screen);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it itself.
        return false;
    }
}
