package com.dradario.guitar;

import android.view.MotionEvent;
import android.view.View;

import com.dradario.guitar.ui.screen.base.BaseScreen;

class ChordTouchListener implements View.OnTouchListener {


    final ChordController controller;
    private final BaseScreen chord;

    ChordTouchListener(ChordController controller, BaseScreen chord){
        this.controller = controller;
        this.chord = chord;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.onChordTouched(view, chord);
                break;
        }
        return false;
    }
}
