/*
 * Phone implementation of the chord controller, where nearly every override only posts a task and
 * returns, so callers never touch views directly. Tasks that change views go through handler,
 * while those that change game state, such as panels and chord selection, go through
 * Gdx.app.postRunnable to the game loop. Each posted task receives this controller and works on
 * its package-visible volatile fields, which are shared across those threads. Chord buttons are
 * built by addChordButton into LinearLayouts whose ids getChordViewIds picks per screen type, and
 * touches on them are routed by onChordTouched.
 */
package com.dradario.guitar.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.PlatformController;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.HorizontalListView;
import com.dradario.guitar.ui.VerticalTextView;
import com.dradario.guitar.ui.adapters.ChordGroupAdapter;
import com.dradario.guitar.ui.adapters.SetsChordsGroupAdapter;
import com.dradario.guitar.ui.screens.ChordsScreen;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;

import java.util.Vector;

@SuppressLint("NewApi")
public class PhoneChordController extends PlatformController {

    /**
     * These views and adapters are filled in by the posted setup tasks; they are volatile so a
     * write made on one thread is seen by tasks running on another.
     */
    volatile ListView setsList;

    volatile ListView chordGroupsListView;

    volatile HorizontalListView chordGroupsList;

    volatile HorizontalListView chordsList;

    volatile ChordGroupAdapter chordGroupAdapter;

    protected volatile SetsChordsGroupAdapter setsChordGroupAdapter;

    volatile VerticalTextView chordLabel;

    volatile Dialog dialog;

    public PhoneChordController(BaseActivity activity) {
        super(activity);
    }

    /**
     * The synchronized posting methods hold the lock only while posting; the work itself runs
     * later inside the posted task.
     */
    @Override
    public synchronized void showProgressDialog(boolean show) {
        handler.post(new ProgressDialogTask(this, show));
    }

    @Override
    public synchronized void showCloseAppDialog() {
        handler.post(new CloseAppDialogRunnable(this));
    }

    /**
     * Posts the rating dialog only while rateDialogEnabled is set, and returns false whether or
     * not it posted; times is not read.
     */
    @Override
    public synchronized boolean promptRating(int times) {
        if (rateDialogEnabled) {
            final Context context = activity.getApplicationContext();
            handler.post(new RateDialogTask(this, context));
        }
        return false;
    }

    /**
     * Returns false when no screen is current, so callers need no null check.
     */
    protected boolean isSetsScreen() {
        return game.getCurrentScreen() != null && game.getCurrentScreen().getScreenType() == ScreenType.SETS;
    }

    @Override
    public synchronized void addChord(final Chord chord, final BaseScreen screen) {
        handler.post(new AddChordTask(this, screen, chord));
    }

    /**
     * Null or empty text shows nothing. Otherwise it inflates R.layout.toast, centres it on screen
     * and styles its toastVerticalText view with the given font and size in sp.
     */
    protected void showVerticalToast(String text, int duration, Typeface fontFace, int textSize) {
        if (!TextUtils.isEmpty(text)) {
            Activity activity = this.activity;

            Toast toast = new Toast(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast, null);

            toast.setView(layout);
            toast.setDuration(duration);

            toast.setGravity(Gravity.CENTER, 0, 0);

            TextView tv = (TextView) layout.findViewById(R.id.toastVerticalText);
            tv.setTypeface(fontFace);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setText(text);

            toast.show();
        }
    }

    @Override
    public synchronized void removeChord(final Chord chord, final BaseScreen screen) {
        handler.post(new RemoveChordTask(this, chord, screen));
    }

    @Override
    public synchronized void reloadChordButtons(Vector<Chord> chords, BaseScreen screen) {
        handler.post(new ReloadChordsTask(this, chords, screen));
    }

    /**
     * Adds one chord button to a row unless the row is null or already holds columns children, so
     * extra chords are dropped rather than wrapped. Side margins are 5 scaled by screen width, top
     * and bottom margins are half that, and weight 1 shares the row evenly. The button takes
     * chord.id as its view id and is also tracked in chordButtons.
     */
    synchronized void addChordButton(final Chord chord, LinearLayout layout, final BaseScreen screen) {
        if (layout != null && layout.getChildCount() < columns) {
            LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            final int margin = Utils.scaleByWidth(5f, Gdx.graphics.getWidth());

            buttonLayout.setMargins(margin, margin / 2, margin, margin / 2);

            final ChordButton button = createChordButton(activity.getApplicationContext(), screen, chord, getChordLayout(screen));
            button.setId(chord.id);

            buttonLayout.weight = 1;
            buttonLayout.gravity = Gravity.CENTER_HORIZONTAL;

            layout.addView(button, buttonLayout);

            chordButtons.add(button);
        }
    }

    /**
     * CHORDS screens use chord_button; every other screen type uses chord_button_main.
     */
    private synchronized int getChordLayout(BaseScreen screen) {
        return screen.getScreenType() == ScreenType.CHORDS ? R.layout.chord_button : R.layout.chord_button_main;
    }

    /**
     * Panel activation and deactivation run on the game loop via Gdx.app.postRunnable, not through
     * handler.
     */
    void activatePanel(final PanelScreen screen) {
        Gdx.app.postRunnable(new ActivatePanelTask(this, screen));
    }

    void deactivatePanel(final PanelScreen screen) {
        Gdx.app.postRunnable(new DeactivatePanelTask(this, screen));
    }

    @Override
    protected int[] getChordViewIds(BaseScreen screen) {
        // Screen types not listed here, such as SOLO, get {View.NO_ID, View.NO_ID}.
        int layoutId = View.NO_ID, secondLayoutId = View.NO_ID;

        switch (screen.getScreenType()) {
            case MAIN: {
                layoutId = R.id.firstMainButtonsLayout;
                secondLayoutId = R.id.secondMainButtonsLayout;
                break;
            }
            case CHORDS: {
                layoutId = R.id.firstSettingsButtonsLayout;
                secondLayoutId = R.id.secondSettingsButtonsLayout;
                break;
            }
            case SETS: {
                layoutId = R.id.firstSetButtonsLayout;
                secondLayoutId = R.id.secondSetButtonsLayout;
                break;
            }
        }
        return new int[]{layoutId, secondLayoutId};
    }

    /**
     * Only CHORDS and SETS get a list; other screen types fall through the switch and nothing is
     * posted.
     */
    @Override
    public synchronized void addChordsList(BaseScreen screen) {
        switch (screen.getScreenType()) {
            case CHORDS: {
                createChordsList();
                break;
            }

            case SETS: {
                createSetsList();
                break;
            }
        }
    }

    private void createChordsList() {
        handler.post(new CreateChordsListTask(this));
    }

    private void createSetsList() {
        handler.post(new CreateSetsListTask(this));
    }

    /**
     * On CHORDS and SETS screens a touch acts only on an unselected button: all other buttons are
     * deselected, this one is selected, and the chord is applied or selected on the game loop.
     * Touching an already selected button there does nothing.
     */
    @Override
    protected void onChordTouched(View view, BaseScreen screen) {
        final ChordButton button = (ChordButton) view;
        final Chord c = button.getChord();
        switch (screen.getScreenType()) {
            case CHORDS:
                if (!button.isSelected()) {
                    deselectAll(chordButtons);
                    button.setSelected(true);
                    Gdx.app.postRunnable(new ApplyChordTask(this, screen, c));
                }
                break;
            case SETS:
                if (!button.isSelected()) {
                    deselectAll(chordButtons);
                    button.setSelected(true);
                    Gdx.app.postRunnable(new SelectChordTask(this, screen, c));
                }
                break;
            // MAIN plays a random chord sound on every touch; a second touch on the selected
            // button deselects it and posts a refresh instead of a chord change. Other screen
            // types such as SOLO are ignored.
            case MAIN:
                button.playRandomChordSound();
                if (!button.isSelected()) {
                    deselectAll(chordButtons);
                    button.setSelected(true);
                    Gdx.app.postRunnable(new ChangeChordTask(this, c, screen));
                } else {
                    button.setSelected(false);
                    Gdx.app.postRunnable(new RefreshChordsTask(this, screen));
                }
                break;
        }
    }

    @Override
    public void removeChordsList(final BaseScreen screen) {
        handler.post(new ViewSwitchTask(this, screen));
    }

    /**
     * Same split as addChordsList: CHORDS gets a vertical list, SETS a horizontal one, and other
     * types get nothing.
     */
    @Override
    public void addChordGroupsList(BaseScreen screen) {
        switch (screen.getScreenType()) {
            case CHORDS: {
                setupChordGroupsList();
                break;
            }

            case SETS: {
                setupChordGroupsHorizontal();
                break;
            }
        }
    }

    private void setupChordGroupsList() {
        handler.post(new ChordGroupsListSetup(this));
    }

    private void setupChordGroupsHorizontal() {
        handler.post(new ChordGroupsHorizontalSetup(this));
    }

    @Override
    public void removeChordGroupsList(final BaseScreen screen) {
        handler.post(new ViewStateRemover(this, screen));
    }

    /**
     * Each set view hands the listener to its own setup task, which runs later through handler.
     */
    @Override
    public void addSetDefaultView(SetListener setListener) {
        handler.post(new ChordSetDefaultViewSetup(this, setListener));
    }

    @Override
    public void addSetEditView(SetListener setListener) {
        handler.post(new ChordSetEditViewSetup(this, setListener));
    }

    @Override
    public void addSetsListView(SetListener setListener) {
        handler.post(new ChordSetsListSetup(this, setListener));
    }

    @Override
    public void clearChordSetSelection() {
        handler.post(new ClearChordSetSelectionRunnable(this));
    }

    @Override
    public synchronized void addChordLabel(ChordsScreen screen) {
        handler.post(new AddLabelRunnable(this));
    }

    @Override
    public synchronized void removeChordLabel(ChordsScreen screen) {
        handler.post(new RemoveLabelRunnable(this));
    }

    /**
     * Each call posts a new ChordLabelUpdater carrying the chord; the screen argument is not used.
     */
    @Override
    public synchronized void updateChordLabel(ChordsScreen screen, Chord chord) {
        handler.post(new ChordLabelUpdater(this, chord));
    }

}
