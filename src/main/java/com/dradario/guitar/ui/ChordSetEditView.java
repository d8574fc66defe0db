/*
 * A row that switches between a label and an edit field so the user can name a new chord set. The
 * package's click and editor-action listeners call setEditMode, saveSet and showNameMode, and read
 * state to pick a branch. saveSet builds a ChordGroup from the repository's basic chords and hands
 * it to host.addChordSet at once, but reports it to the SetListener later, on the libGDX
 * application thread. onDraw falls back to name mode whenever neither this view nor a child holds
 * focus.
 */
package com.dradario.guitar.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ChordController;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.screen.base.SetListener;

@SuppressLint("ViewConstructor")
public class ChordSetEditView extends RelativeLayout {
    private Context context;

    private TextView setNameView;
    private ImageView addImage;
    private SingleLineEditText editText;

    /**
     * Package-visible so EditToggleClickListener can choose between entering edit mode and saving.
     */
    EditState state = EditState.NOT_EDIT;

    SetListener listener;
    private ChordController host;

    public ChordSetEditView(Context c, SetListener listener, ChordController host) {
        super(c);
        this.listener = listener; this.host = host;
        init(c);
    }

    private void init(Context c) {
        context = c;

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(LayoutIds.chord_set_edit, this, true);

        setNameView = (TextView) this.findViewById(ViewIds.setNameTextView);
        addImage = (ImageView) this.findViewById(ViewIds.setAddImageView);
        editText = (SingleLineEditText) this.findViewById(ViewIds.setEditText);
        editText.setView(this);

        showNameMode();

        addImage.setOnClickListener(new EditToggleClickListener(this));
        editText.setOnEditorActionListener(new SetNameEditorActionListener(this));

        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/Ubuntu-L.ttf");
        setNameView.setTypeface(typeFace);
        editText.setTypeface(typeFace);
    }

    final void saveSet(GuitarGame game, String setName) {
        // Empty names create nothing, and that includes all-whitespace input, since getSetName
        // trims it away.
        if(!TextUtils.isEmpty(setName)) {
            final ChordGroup newSet = new ChordGroup(setName, ChordRepository.getInstance().getBasicChords());
            // postRunnable runs SetSaveRunnable on the libGDX application thread, so the listener
            // is notified after this method returns and not in step with host.addChordSet.
            Gdx.app.postRunnable(new SetSaveRunnable(this, newSet));

            host.addChordSet(newSet);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!hasFocus()) {
            showNameMode();
        }
    }

    public void showNameMode() {
        state = EditState.NOT_EDIT;

        editText.setVisibility(View.INVISIBLE);
        setNameView.setVisibility(View.VISIBLE);

        // Clearing the field discards any typed name, so callers must read getSetName before
        // switching back, as both listeners do.
        editText.setText("");

        invalidate();
        requestLayout();
    }

    public void setEditMode() {
        state = EditState.EDIT;

        setNameView.setVisibility(View.INVISIBLE);
        editText.setVisibility(View.VISIBLE);
        // Focus goes to the field before the keyboard is shown so that typing lands in it.
        editText.requestFocus();
        editText.setText("");
        showKeyboard();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInputFromWindow(getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    public String getSetName() {
        // Trims first, then turns each line break into a space. Input of spaces, "My", a carriage
        // return, a line feed, "Set" and spaces becomes "My  Set", with two inner spaces.
        String result = editText.getText().toString().trim();
        result = result.replaceAll("\\n|\\r", " ");
        return result;
    }
}
