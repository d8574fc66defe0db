/*
 * Wraps one Robolectric-started activity and a FramePump so a test can reset process-wide state,
 * launch the program, step frames, send keys and touches, read the menu popup and the rows of
 * chord buttons, and list the sounds played. start clears the statics the program caches before
 * Run.start launches it, and started then waits for the main screen and clears the help and popup
 * it opens with. key and tap(View) pump a frame after their input; touch and tap(float, float) do
 * not.
 */
package com.dradario.guitar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dradario.guitar.host.FramePump;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.host.SoundPoolShadow;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenState;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program as a test drives it: started from StartActivity in a new process, with frames drawn,
 * touches and keys given, and what it played read back.
 */
public class App {
    public final ActivityController<? extends AndroidApplication> activity;
    public final FramePump pump;
    public final GuitarGame game;

    private App(ActivityController<? extends AndroidApplication> activity) {
        this.activity = activity;
        pump = new FramePump(activity.get());
        // This is read after start has cleared it and Run.start has returned, so it holds whatever
        // the new activity stored there, or null.
        game = BaseAndroidActivity.game;
    }

    /**
     * Starts the program as a new process does: no game yet, no settings in memory, and a sound
     * manager that has not played its intro. The other managers are set afresh by the preloader.
     * App data stays.
     */
    public static App start() throws Exception {
        // Without these resets, an earlier test's game, settings and sound manager would carry
        // into this start.
        BaseAndroidActivity.game = null;
        ChordController.game = null;
        for (Class<?> manager : new Class<?>[] {PlayerSettings.class, SoundManager.class}) {
            // Each manager keeps its singleton in a static field named instance; passing null as
            // the target is how reflection sets a static field.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return new App(Run.start());
    }

    /** Stores a count in the program's preferences, as earlier runs would have left it. */
    public static void store(String key, int value) {
        // commit writes synchronously, so the value is stored before the next start reads these
        // preferences; mode 0 is Context.MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("RealGuitarFree", 0).edit().putInt(key, value).commit();
    }

    /** Starts and waits for the main screen, then closes the first start's help and the menu the key opened. */
    public static App started() throws Exception {
        App app = start();
        // The help and the popup exist only once the main screen is up, so they are closed after
        // this wait.
        app.until(Run::mainScreenShown);
        Run.closeHelp(app.activity.get(), app.pump);
        ((BaseAndroidActivity) app.activity.get()).getOverlay().dismiss();
        return app;
    }

    public ChordController controller() {
        return (ChordController) game.getPlatform();
    }

    public BaseScreen screen() {
        return game.getCurrentScreen();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            pump.frame();
        }
    }

    public void until(BooleanSupplier condition) throws InterruptedException {
        pump.framesUntil(condition, 20_000);
    }

    /** Waits until a screen of this class is shown and built. */
    public <T extends BaseScreen> T open(Class<T> type) throws InterruptedException {
        // A screen can be current before it is built, so both its class and its MAIN state are
        // checked.
        until(() -> type.isInstance(screen()) && screen().getState() == ScreenState.MAIN);
        // One more frame lets the new screen draw once before the test reads it.
        pump.frame();
        return type.cast(screen());
    }

    public void key(int keyCode) {
        // Both halves of the press are sent, and then a frame runs so the game has acted on the
        // key.
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        pump.frame();
    }

    /** A touch on the game view at screen pixels; the screens are as large as the game's world. */
    public void touch(int action, float x, float y) {
        pump.touch(pump.view(), action, x, y);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap on an Android view: one laid over the game, or one of a popup or a dialog, which stand in windows of their own. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Aims at the view's centre in window coordinates: a view at 100, 200 that is 80 by 40
            // is touched at 140, 220.
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            // Dispatching from the root reaches the window the view lives in, whether that is the
            // activity, a popup or a dialog.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling the main looper runs the click callbacks the views posted, before the game frame.
        shadowOf(Looper.getMainLooper()).idle();
        pump.frame();
    }

    /** Presses the menu key: the popup's entries by caption, none when no popup shows. */
    public Map<String, View> menu() {
        key(KeyEvent.KEYCODE_MENU);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Map<String, View> items = new LinkedHashMap<>();
        ViewGroup table = popup.getContentView().findViewById(ViewIds.custom_menu_table);
        // The isShowing check leaves the map empty when the popup is closed, because the loop
        // never starts.
        for (int row = 0; popup.isShowing() && row < table.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) table.getChildAt(row);
            for (int cell = 0; cell < cells.getChildCount(); cell++) {
                View item = cells.getChildAt(cell);
                // Keys follow row, then column order; a repeated caption keeps the later view.
                items.put(((TextView) item.findViewById(ViewIds.custom_menu_item_caption)).getText().toString(), item);
            }
        }
        return items;
    }

    /** The menu key, then a tap on the popup's entry with this caption. */
    public void menu(String caption) {
        // An unknown caption gives null from the map, and tap then fails on it.
        tap(menu().get(caption));
    }

    /** The chords of the buttons in one row of chord buttons. */
    public List<String> buttons(int rowId) {
        ViewGroup row = activity.get().findViewById(rowId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row must be a ChordButton, or the cast throws.
            names.add(((ChordButton) row.getChildAt(i)).getChord().name);
        }
        return names;
    }

    /** Asset paths of the sounds played so far, oldest first. */
    public List<String> sounds() {
        // Tests clear this list before an action and then compare what was added after it.
        return SoundPoolShadow.played();
    }
}
