/*
 * An EditText kept to one line that, once given its ChordSetEditView, catches Back before the
 * input method sees it and returns that view to name mode.
 */
package com.dradario.guitar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * One-line name field of a ChordSetEditView. Back while typing returns the view to name mode.
 */
public class SingleLineEditText extends EditText {
    private ChordSetEditView view;

    public SingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setView(ChordSetEditView view) {
        this.view = view;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no view set, Back goes straight to the superclass with nothing changed.
        if (keyCode == KeyEvent.KEYCODE_BACK && view != null) {
            view.hideKeyboard();
            view.showNameMode();
        }
        // The key is still passed on, so the input method also handles Back after the view has
        // switched mode.
        return super.onKeyPreIme(keyCode, event);
    }
}
