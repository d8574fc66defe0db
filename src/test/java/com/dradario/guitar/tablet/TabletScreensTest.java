/*
 * Walks the tablet program through its other screens (solo, chords, settings and more apps) by the
 * menu the menu key brings up and by the back key. Each test checks what the walk leaves behind:
 * sounds played, preferences stored, intents started or dialogs shown. The helpers menu and close
 * are shared: menu clicks an entry by its caption, and close answers yes to the dialog that back
 * raises on the main screen. Settings and the rating count are written with App.store or through
 * the program, and a second start after finishActivity reads them back.
 */
package com.dradario.guitar.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Preferences;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.ui.screen.main.ChordsScreen;
import com.dradario.guitar.ui.screen.main.MainScreen;
import com.dradario.guitar.ui.screen.main.MoreAppsScreen;
import com.dradario.guitar.ui.screen.main.SkinScreen;
import com.dradario.guitar.ui.screen.main.SoloScreen;
import com.dradario.guitar.util.data.BackgroundType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.TABLET)
public class TabletScreensTest {

    /** Opens the menu with the menu key, clicks the entry with this caption and gives all captions. */
    static List<String> menu(App app, String caption) {
        Map<String, View> items = app.menu();
        app.tap(items.get(caption));
        // The tests compare this list in order, so it follows the key order of the map that
        // app.menu() gives.
        return List.copyOf(items.keySet());
    }

    /** Closes the program as a user does: back on the main screen, then yes. */
    static void close(App app) throws Exception {
        app.key(KeyEvent.KEYCODE_BACK);
        // The dialog shows on the frame after the key, so a frame is drawn before the latest
        // dialog is fetched, and another after the click lets the answer take effect.
        app.pump.frame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.pump.frame();
    }

    @Test
    public void eachMenuEntryOpensItsScreenAndBackReturnsToMain() throws Exception {
        App app = App.started();
        // Each menu leaves out the screen it is on: main's has Solo but no Play, solo's puts Play
        // first, and the chords screen's has both Play and Solo but no Chords.
        assertEquals(List.of("Solo", "Chords", "Settings", "More apps"), menu(app, "Solo"));
        app.open(SoloScreen.class);
        assertEquals(List.of("Play", "Chords", "Settings", "More apps"), menu(app, "Play"));
        app.open(MainScreen.class);
        menu(app, "Chords");
        app.open(ChordsScreen.class);
        assertEquals(List.of("Play", "Solo", "Settings", "More apps"), menu(app, "Settings"));
        app.open(SkinScreen.class);
        // Settings was opened from the chords screen, yet back lands on main.
        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        menu(app, "More apps");
        app.open(MoreAppsScreen.class);
        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
    }

    /** Strings in 90-high bands below screen y 440, the first at the bottom; frets 88.8 wide leftward from x 1165. */
    @Test
    public void soloPlaysEachTouchedCellOncePerMoveAndBackReturnsToMain() throws Exception {
        App app = App.started();
        menu(app, "Solo");
        app.open(SoloScreen.class);
        app.sounds().clear();
        // The down picks a cell on the bottom string. The first move stays in that cell, so
        // nothing new plays. The next goes one fret leftward, from b4 to c5. The last rises one
        // band to the next string for g4, and the tap at y 300 lies above the strings, so it plays
        // nothing.
        app.touch(MotionEvent.ACTION_DOWN, 1100, 740);
        app.touch(MotionEvent.ACTION_MOVE, 1110, 750);
        app.touch(MotionEvent.ACTION_MOVE, 1000, 750);
        app.touch(MotionEvent.ACTION_MOVE, 1000, 680);
        app.touch(MotionEvent.ACTION_UP, 1000, 680);
        app.tap(640, 300);
        assertEquals(List.of("sfx/b4.ogg", "sfx/c5.ogg", "sfx/g4.ogg"), app.sounds());
        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
    }

    @Test
    public void settingsTogglesAreKeptWhenTheProgramCloses() throws Exception {
        App app = App.started();
        menu(app, "Settings");
        app.open(SkinScreen.class);
        // auto-play top left, vibration top right, black background on the right half
        app.tap(125, 68);
        app.tap(1147, 68);
        app.tap(960, 400);
        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        close(app);
        Preferences stored = app.game.getPreferences();
        // Each getter's default is the opposite of the value expected, so the assertion fails if
        // the key was never written.
        assertFalse(stored.getBoolean("animation", true));
        assertEquals(true, stored.getBoolean("vibration", false));
        assertEquals("BLACK", stored.getString("guitar"));

        // The first activity is run to destroyed before the second start, which has to find the
        // settings in the preferences.
        app.pump.finishActivity(app.activity);
        App again = App.started();
        assertEquals(BackgroundType.BLACK, again.game.getSettings().getBackgroundType());
        assertFalse(again.game.getSettings().isAnimEnabled());
        assertTrue(again.game.getSettings().isVibroEnabled());
        again.sounds().clear();
        // The same bottom-row tap that gives a4 by default gives a4_b after these settings.
        again.tap(640, 534);
        assertEquals(List.of("sfx/a4_b.ogg"), again.sounds());
    }

    @Test
    public void eachThirdOfMoreAppsOpensItsStoreLink() throws Exception {
        App app = App.started();
        menu(app, "More apps");
        app.open(MoreAppsScreen.class);
        List<String> links = new ArrayList<>();
        // On the 1280-wide screen, x 200, 640 and 1080 fall in the left (0 to 427), middle (427 to
        // 853) and right (853 to 1280) thirds.
        for (int x : new int[] {200, 640, 1080}) {
            app.tap(x, 400);
            // getNextStartedActivity hands out each recorded intent once, so every tap has to
            // start its own.
            Intent intent = shadowOf(app.activity.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            links.add(intent.getDataString());
        }
        assertEquals(List.of("market://details?id=com.example.drumsapp", "market://details?id=com.example.guitarapp",
                "market://details?id=com.example.tunerapp"), links);
    }

    @Test
    public void backOnMainAsksToCloseNoKeepsRunningAndYesSavesChordsAndSetsThenExits() throws Exception {
        App app = App.started();
        app.key(KeyEvent.KEYCODE_BACK);
        app.pump.frame();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close the app?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.pump.frame();
        assertFalse(ask.isShowing() || app.activity.get().isFinishing());

        close(app);
        assertTrue(app.activity.get().isFinishing());
        Preferences stored = app.game.getPreferences();
        assertTrue(stored.getString("added_chords").contains("\"name\":\"Am\""));
        // Yes saves the three chord sets, and the count stored beside them says so.
        assertEquals(3, stored.getInteger("added_sets_count"));
    }

    @Test
    public void theEleventhStartAsksForARatingOutsideTheFirstLaunchAndRateOpensTheStore() throws Exception {
        // Ten starts are stored, so this start makes the eleventh, but with no app_start stored it
        // is the first launch and no dialog comes.
        App.store("rate_me", 10);
        App app = App.started();
        app.pump.frame();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(11, app.game.getSettings().getRateMe());
        app.pump.finishActivity(app.activity);

        App.store("rate_me", 10);
        // A stored app_start of 1 marks an earlier launch, so the same eleventh start now asks,
        // and its positive button marks the program rated and opens the store page.
        App.store("app_start", 1);
        app = App.started();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.pump.frame();
        assertTrue(app.game.getSettings().isRated());
        assertEquals("market://details?id=com.example.ukulele.pro",
                shadowOf(app.activity.get()).getNextStartedActivity().getDataString());
    }
}
