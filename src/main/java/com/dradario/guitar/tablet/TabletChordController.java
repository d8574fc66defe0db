/*
 * Bridges the libGDX game and the Android chord-button views. Calls from the game become tasks
 * queued on handler, which build, fill and clear the button rows and chord lists. Touches on
 * buttons flow back the other way as tasks posted with Gdx.app.postRunnable. Row ids come from
 * getChordViewIds, each row holds at most seven buttons, and chordButtons tracks the created
 * buttons so a selection can be cleared across both rows.
 */
package com.dradario.guitar.tablet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.PlatformController;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screens.ChordsScreen;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.guitar.ui.neck.SelectionListener;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.ukulele.pro.R;

import java.util.Vector;

public class TabletChordController extends PlatformController implements SelectionListener {

    /* LIFECYCLE */

    public TabletChordController(BaseActivity activity) {
        super(activity);
        // Same count as the cap of seven buttons per row used in addChordButton and chordMargin.
        this.columns = 7;
    }

    /* OVERRIDDEN METHODS */

    @Override
    public void setGame(GuitarGame game) {
        // super.setGame runs first, so the game is stored before the listener is set.
        super.setGame(game);
        game.setListener(this);
    }

    @Override
    public synchronized void onSelect(String noteName) {
        // The note name is handed to a ChordSetScrollTask, so the work runs later through handler
        // rather than on the calling thread.
        handler.post(new ChordSetScrollTask(this, noteName));
    }

    @Override
    public void showCloseAppDialog() {
        handler.post(new CloseAppDialogTask(this));
    }

    /**
     * Counts a launch only while the rate dialog is enabled. The dialog is posted when the count
     * reaches 11 or 22, and never on the first launch.
     */
    @Override
    public boolean promptRating(int value) {
        PlayerSettings settings2 = null;
        boolean firstLaunch;
        if (rateDialogEnabled) {
            settings2 = PlayerSettings.getInstance();
            Context context = activity.getApplicationContext();
            firstLaunch = settings2.isFirstLaunch();
            // The stored count is bumped first and then compared: with 10 saved, this call saves
            // 11, posts the dialog and returns true.
            settings2.setRateMe(settings2.getRateMe() + 1);
            if ((settings2.getRateMe() == 11 || settings2.getRateMe() == 22) && !firstLaunch) {
                handler.post(new RateDialogTask(this, context));
                return true;
            }
        }
        return false;
    }

    @Override
    public void showProgressDialog(boolean flag) {
    }

    @Override
    public void addChord(Chord chord, BaseScreen screen) {
        // Adding, reloading and removing buttons are all queued on the same handler, so
        // ChordAddTask, AddChordsRunnable and RemoveChordButtonRunnable run in the order the calls
        // were made.
        handler.post(new ChordAddTask(this, screen, chord));
    }

    @Override
    public synchronized void reloadChordButtons(Vector<Chord> vector, BaseScreen screen) {
        handler.post(new AddChordsRunnable(this, vector, screen));
    }

    @Override
    public void removeChord(Chord chord, BaseScreen screen) {
        handler.post(new RemoveChordButtonRunnable(this, chord, screen));
    }

    @Override
    public void addChordsList(BaseScreen screen) {
        // The screen argument is not passed on; CreateChordsListRunnable reads the current screen
        // itself when it runs.
        handler.post(new CreateChordsListRunnable(this));
    }

    @Override
    public void removeChordsList(BaseScreen screen) {
        handler.post(new ChordSetViewRemover(this));
    }

    @Override
    public void addChordGroupsList(BaseScreen screen) {
    }

    @Override
    public void removeChordGroupsList(BaseScreen screen) {
    }

    @Override
    public void addSetEditView(SetListener setslistener) {
        handler.post(new ChordSetEditViewAdder(this, setslistener));
    }

    @Override
    public void addSetDefaultView(SetListener setslistener) {
        handler.post(new ChordSetDefaultViewAdder(this, setslistener));
    }

    @Override
    public void addSetsListView(SetListener setslistener) {
        handler.post(new ChordSetsListViewAdder(this, setslistener));
    }

    @Override
    public void clearChordSetSelection() {
    }

    @Override
    public void removeChordLabel(ChordsScreen chordPicker) {
    }

    @Override
    public void updateChordLabel(ChordsScreen chordPicker, Chord chord) {
    }

    @Override
    public synchronized void moveChildren(LinearLayout viewgroup, LinearLayout viewgroup1) {
        super.moveChildren(viewgroup, viewgroup1);
        int childCount = viewgroup.getChildCount();
        if (childCount > 0) {
            int margin = chordMargin(childCount);
            for (int i = 0; i < childCount; i++) {
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) viewgroup.getChildAt(i).getLayoutParams();
                layoutparams.setMargins(margin, margin, margin, margin);
            }

            childCount = viewgroup1.getChildCount();
            if (childCount > 0) {
                int margin1 = chordMargin(childCount);
                for (int i1 = 0; i1 < viewgroup1.getChildCount(); i1++) {
                    LinearLayout.LayoutParams layoutparams1 = (LinearLayout.LayoutParams) viewgroup1.getChildAt(i1).getLayoutParams();
                    layoutparams1.setMargins(margin1, margin1, margin1, margin1);
                }

            }
        }
    }

    /**
     * On the main screen a tap always plays the chord. Selecting a button clears the others and
     * posts ChordSetRemoveCallbackTask with the chord, and tapping the selected one deselects it
     * and posts ChordSetSelectionCallbackTask. On the chords and sets screens only an unselected
     * button reacts, selecting itself and posting ChordSetAddCallbackTask; other screen types
     * ignore the tap.
     */
    @Override
    protected void onChordTouched(View view, BaseScreen screen) {
        ChordButton chordbutton = (ChordButton) view;
        Chord chord = chordbutton.getChord();
        switch (screen.getScreenType()) {
            case MAIN:
                chordbutton.playRandomChordSound();
                if (!chordbutton.isSelected()) {
                    deselectAll(chordButtons);
                    chordbutton.setSelected(true);
                    Gdx.app.postRunnable(new ChordSetRemoveCallbackTask(this, chord, screen));
                } else {
                    chordbutton.setSelected(false);
                    Gdx.app.postRunnable(new ChordSetSelectionCallbackTask(this, screen));
                }
                break;
            case CHORDS:
            case SETS:
                if (!chordbutton.isSelected()) {
                    deselectAll(chordButtons);
                    chordbutton.setSelected(true);
                    Gdx.app.postRunnable(new ChordSetAddCallbackTask(this, screen, chord));
                }

                break;
            default:
                break;
        }
    }

    /* PRIVATE METHODS */

    private synchronized int chordLayoutId(BaseScreen screen) {
        // The same layout serves every screen type; the screen argument is not consulted.
        return R.layout.chord_button_main;
    }

    /**
     * Returns the two row ids for a screen type. Other types get View.NO_ID for both, which
     * matches no view.
     */
    @Override
    protected int[] getChordViewIds(BaseScreen screen) {
        int id1 = View.NO_ID;
        int id2 = View.NO_ID;

        switch (screen.getScreenType()) {
            case MAIN:
                id1 = R.id.firstMainButtonsLayout;
                id2 = R.id.secondMainButtonsLayout;
                break;
            case SETS:
            case CHORDS:
                id1 = R.id.firstSettingsButtonsLayout;
                id2 = R.id.secondSettingsButtonsLayout;
                break;
            default:
                break;
        }

        return new int[]{id1, id2};
    }

    /**
     * Appends one chord button to a row unless the row is null or already holds seven. The
     * button's view id is the chord's id, which RemoveChordButtonRunnable later looks up.
     */
    synchronized void addChordButton(Chord chord, LinearLayout viewgroup, BaseScreen screen) {
        Point point = screenSize();
        if (viewgroup != null) {
            int childCount = viewgroup.getChildCount();
            if (childCount < 7) {
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin is sized for the count after this button is added: a row with three
                // buttons gets chordMargin(4) = 14.
                int margin = chordMargin(childCount + 1);
                layoutparams.setMargins(margin, margin, margin, margin);
                ChordButton chordbutton = createChordButton(activity.getApplicationContext(), screen, chord, chordLayoutId(screen));
                chordbutton.setId(chord.id);
                int buttonSize;
                // Main-screen buttons scale 80 by the long side; buttons on other screens scale it
                // by the short side.
                if (screen.getScreenType() == ScreenType.MAIN) {
                    buttonSize = Utils.scaleByWidth(80.0f, point.x);
                } else {
                    buttonSize = Utils.scaleByHeight(80, point.y);
                }
                layoutparams.gravity = Gravity.CENTER;
                layoutparams.width = buttonSize;
                layoutparams.height = buttonSize;
                // Every existing child gets the same params object, so the whole row shares the
                // new margin and size.
                for (int i = 0; i < childCount; i++) {
                    viewgroup.getChildAt(i).setLayoutParams(layoutparams);
                }

                viewgroup.addView(chordbutton, layoutparams);
                chordButtons.add(chordbutton);
            }
        }
    }

    // returns the screen size with x as the longer side and y as the shorter one
    final Point screenSize() {
        // For example, 800 by 1280 and 1280 by 800 both yield x = 1280 and y = 800.
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (width >= height) {
            int i1 = height;
            height = width;
            width = i1;
        }
        return new Point(height, width);
    }

    private int chordMargin(int i) {
        // Fewer buttons give wider spacing: 7 buttons give 2 and 1 gives 26, growing by 4 for each
        // button fewer.
        return (7 - i) * 4 + 2;
    }

    protected void showToast(String s, int duration, Typeface typeface, int textSize) {
        Toast toast = Toast.makeText(activity, s, duration);
        // Relies on the toast's view being a LinearLayout whose first child is the message
        // TextView; textSize is applied in sp.
        TextView textView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.show();
    }

    /**
     * Used for the exit dialog: the negative button dismisses it, and the positive one exits the
     * app.
     */
    final DialogInterface.OnClickListener exitDialogListener = new DialogClickListener(this);
    final DialogInterface.OnClickListener rateDialogListener = new MarketRedirectClickListener(this);

}
