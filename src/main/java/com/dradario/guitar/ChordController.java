/*
 * Connects the game to Android: it vibrates, manages chord buttons and the chord-set views, saves
 * data on exit and opens the bundled chord database over JDBC. View changes are posted as small
 * runnables to handler, which runs them on the thread that built the controller. Game-side work
 * goes through Gdx.app.postRunnable to the render thread. Subclasses supply the per-screen chord
 * area ids and the reaction to a touched chord. setGame must run before game-dependent methods
 * such as addChordSet and exitApp.
 */
package com.dradario.guitar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.ChordSetDefaultView;
import com.dradario.guitar.ui.ChordSetEditView;
import com.dradario.guitar.ui.adapters.ChordSetAdapter;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screens.ChordsScreen;
import com.dortara.uhl.HapticPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

@SuppressLint("NewApi")
public abstract class ChordController implements Navigator {

    /**
     * Static and set through setGame, so every controller sees the same game.
     */
    public static GuitarGame game;

    public volatile BaseAndroidActivity activity;

    protected HapticPlayer hapticPlayer;
    public static boolean rateDialogEnabled = true;

    /**
     * Assigned outside this class; the removers skip these views when null, while addChordSet and
     * ChordsRefresher need adapter, defaultView and listView set.
     */
    public volatile ListView setsList;
    public volatile ChordSetDefaultView defaultView;
    public volatile ChordSetEditView editView;
    public volatile ListView listView;
    public volatile ChordSetAdapter adapter;

    public volatile Vector<ChordButton> chordButtons = new Vector<ChordButton>();

    /**
     * Maximum number of buttons in the first row when moveChildren fills it; starts at 5.
     */
    public int columns;

    /**
     * Absolute path of chords.sqlite in the app's database folder, used both as the copy target
     * and in the JDBC URL.
     */
    protected String dbPath;

    /**
     * Created in the constructor, so posted runnables run on the looper of the constructing
     * thread.
     */
    protected android.os.Handler handler;

    public ChordController(BaseAndroidActivity activity) {

        this.activity = activity;
        handler = new Handler();
        this.columns = 5;

        dbPath = this.activity.getDatabasePath("chords.sqlite").getAbsolutePath();

        // Runs after activity is set, since initHaptics builds the haptic player from it.
        initHaptics(activity);
    }

    @SuppressLint("DefaultLocale")
    private void initHaptics(Context context){

        // Settings record whether vibration exists; with no vibrator, both availability and the
        // vibro setting are forced off.
        PlayerSettings settings = PlayerSettings.getInstance();
        hapticPlayer = null;

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        boolean hasVibrateEffect;
        // Above API 10 the service's own hasVibrator answers; on older levels a non-null service
        // counts as a vibrator.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            hasVibrateEffect = vibrator.hasVibrator();
        } else {
            hasVibrateEffect = vibrator != null;
        }

        if (!hasVibrateEffect) {
            settings.setVibratorAvailable(false);
            settings.setVibroEnabled(false);
        } else {
            settings.setVibratorAvailable(true);

            try {
                // The haptic player is built only on ARM. A missing os.arch throws
                // NullPointerException, which is caught, leaving the Vibrator fallback.
                String cpuString = System.getProperty("os.arch").toLowerCase();
                if (cpuString.contains("arm")) {
                    hapticPlayer = new HapticPlayer(activity);
                }
            } catch (RuntimeException e) {
            }
        }
    }

    @Override
    public void selectSet(int setNo) {}

    @Override
    public void vibrate(int type, long[] pattern) {
        // With the haptic player, only type is used. Otherwise pattern drives the Vibrator on the handler
        // thread. Errors are swallowed either way.
        if (hapticPlayer != null) {
            try {
                hapticPlayer.playEffect(type);
            } catch (RuntimeException ex){
            }
        } else {
            try {
                handler.post(new VibrateRunnable(this, pattern));
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Runs the given task on the libGDX render thread.
     */
    public void postRunnable(final Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    /**
     * Applies one typeface and one size in sp to the three standard buttons and the message, so
     * the dialog must already show all four views.
     */
    public void styleDialog(AlertDialog dialog, Typeface tf, int textSize) {

        Button btn1 = (Button) dialog.findViewById(android.R.id.button1);
        Button btn2 = (Button) dialog.findViewById(android.R.id.button2);
        Button btn3 = (Button) dialog.findViewById(android.R.id.button3);
        TextView dlgMessage = (TextView) dialog.findViewById(android.R.id.message);

        btn1.setTypeface(tf);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        btn2.setTypeface(tf);
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        btn3.setTypeface(tf);
        btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        dlgMessage.setTypeface(tf);
        dlgMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void exitApp() {

        // Settings and chords are saved first, since the process is ended right after the exit
        // call.
        PlayerSettings.getInstance().save();

        ChordRepository rep = ChordRepository.getInstance();
        rep.saveAll(game.getChordList(), game.getChordGroups());

        Gdx.app.exit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns two layout ids for the screen's chord areas, with View.NO_ID for an absent one, in
     * the form ChordClearRunnable reads them.
     */
    protected abstract int[] getChordViewIds(BaseScreen screen);

    /**
     * Builds a button for the chord in layout layoutId whose view id equals the chord id, so a
     * touched view leads back to its chord.
     */
    protected ChordButton createChordButton(Context context, BaseScreen screen, Chord chord, int layoutId) {

        ChordButton btn = new ChordButton(context);
        btn.bindChord(chord, layoutId);

        // A negative id marks a chord with no id yet; it takes the next id from Utils and keeps
        // it, so later buttons for the same chord reuse it.
        if (chord.id < 0){
            chord.id = Utils.nextId();
        }

        btn.setId(chord.id);
        // Each button gets its own listener, which reports presses to onChordTouched together with
        // this screen.
        btn.setOnTouchListener(new ChordTouchListener(this, screen));

        return btn;
    }


    protected abstract void onChordTouched(View view, BaseScreen screen);

    /**
     * Clears the selected state of every given button; a null or empty vector does nothing.
     */
    protected void deselectAll(Vector<ChordButton> chordButtons) {
        if (chordButtons == null || chordButtons.size() == 0) {
            return;
        }

        int count = chordButtons.size();
        for (int i = 0; i < count; i++) {
            chordButtons.get(i).setSelected(false);
        }
    }

    public synchronized void moveChildren(LinearLayout firstRow, LinearLayout secondRow) {
        // Moves views from the front of secondRow until firstRow holds columns children or
        // secondRow is empty. For example, firstRow 3 and secondRow 4 moves 2.
        while (firstRow.getChildCount() < this.columns && secondRow.getChildCount() > 0) {
            // The front child is taken each time, so moved buttons keep their order; every child
            // of secondRow must be a ChordButton.
            ChordButton view = (ChordButton) secondRow.getChildAt(0);
            secondRow.removeView(view);
            firstRow.addView(view);
        }
    }

    @Override
    public synchronized void clearChordButtons(final BaseScreen screen) {
        // The vector is emptied at once, while the views themselves are removed later on the
        // handler's thread.
        chordButtons.removeAllElements();
        handler.post(new ChordClearRunnable(this, screen));
    }

    @Override
    public void addChordLabel(ChordsScreen screen) {
    }

    @Override
    public void removeSetEditView() {
        handler.post(new EditViewRemover(this));
    }

    @Override
    public void removeSetDefaultView() {
        handler.post(new DefaultViewRemover(this));
    }

    @Override
    public void removeSetsListView() {
        handler.post(new ListViewRemover(this));
    }

    /**
     * Adds set as the first group and makes it current, unless its name clashes, in which case
     * only a toast is shown.
     */
    public synchronized void addChordSet(ChordGroup set) {
        boolean exists = false;
        Vector<ChordGroup> groups = game.getChordGroups();

        if (groups.size() > 0) {
            for (ChordGroup g : groups) {
                // A clash is a name equal to an existing group's ignoring case, or a name of
                // exactly "default"; because this test runs inside the loop, "default" is refused
                // only when at least one group exists.
                if (g.getName().equalsIgnoreCase(set.getName()) || set.getName().equals("default")) {
                    exists = true;
                    break;
                }
            }
        }

        if (exists) {
            handler.post(new SetNameToast(this));
        } else {
            // Index 0 matches the adapter selection set next; setCurrentChordGroup also switches
            // the game's chord list to this set's chords.
            groups.add(0, set);
            game.setCurrentChordGroup(set);

            adapter.setSelectedIndex(0);

            // The list refresh runs on the UI thread because it touches views.
            activity.runOnUiThread(new ChordsRefresher(this));
        }
    }

    @Override
    public void dismissMenu() {
        // Posted so the popup is dismissed on the handler's thread whichever thread calls this.
        handler.post(new OverlayHideRunnable(this));
    }

    @Override
    public void openUrl(String link) {

        // Opens the link in whatever app handles a view intent for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        activity.startActivity(intent);
    }

    public void setGame(GuitarGame game) {

        this.game = game;
    }

    @Override
    public Connection getConnection() {

        // The bundled database is copied only when no file exists yet; an existing file is kept.
        File dbFile = activity.getDatabasePath("chords.sqlite");
        if (!dbFile.exists()) {

            copyDatabase();
        }

        String url = "jdbc:sqldroid:" + dbPath;

        try {

            // Loading the driver class by name makes the jdbc:sqldroid: URL usable through
            // DriverManager.
            Class.forName("org.sqldroid.SQLDroidDriver").newInstance();
            return DriverManager.getConnection(url);
        } catch (InstantiationException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        } catch (SQLException e) {

            e.printStackTrace();
        }

        // Any driver or SQL failure is printed and turns into a null connection.
        return null;
    }

    private void copyDatabase() {

        InputStream input = null;
        OutputStream output = null;
        try {

            File dbFile = new File(dbPath);
            // Parent folders and an empty file are created first so the stream below has a place
            // to write.
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();

            input = activity.getAssets().open("data/chords.sqlite");
            output = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns 0 or -1.
            while ((length = input.read(buffer)) > 0) {

                output.write(buffer, 0, length);
            }

            output.flush();
        } catch (IOException e) {

            e.printStackTrace();
            // A partial copy is removed, so the next connection copies again.
            new File(dbPath).delete();
        } finally {

            // Both streams are closed whether or not the copy failed.
            Utils.closeQuietly(output);
            Utils.closeQuietly(input);
        }
    }

    public synchronized ListView getListView() {
        return listView;
    }
}
