/*
 * Works through the menu key's popup: the settings toggles and their effect on the play screen's
 * deck and sounds, the more-apps links, each screen's own menu, the close dialog that saves state,
 * and the rating prompt driven by the stored start count. Each test starts a new process through
 * App.started, and stored values carry from one start to the next.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.fretboard.ChordDeck;
import com.dradario.guitar.ui.fretboard.ToggleImage;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screens.ChordsScreen;
import com.dradario.guitar.ui.screens.MainScreen;
import com.dradario.guitar.ui.screens.MenuScreen;
import com.dradario.guitar.ui.screens.MoreAppsScreen;
import com.dradario.guitar.ui.screens.SetsScreen;
import com.dradario.guitar.ui.screens.SoloScreen;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.ukulele.pro.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings and more-apps screens and the close and rate dialogs, reached through the menu
 * key's popup. On the ukulele's settings screen the main panel stands at stage y 0 and the black
 * one at 640, the animation toggle at 50,25 and the vibration toggle at 50,1047, 200 units square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class MenuTest {

    private static String link(App app) {
        // Robolectric hands out each started activity once, so each call reads the next one; it
        // must be a view intent, and its data string is returned.
        Intent intent = shadowOf(app.activity.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static MenuScreen openSettings(App app) throws Exception {
        app.menu("Settings");
        return app.open(MenuScreen.class);
    }

    /** What the toggles show: main, black, animation and, where there is a vibrator, vibration. */
    private static List<Boolean> toggles(MenuScreen screen) {
        // Every stage actor is cast to ToggleImage, in stage order: main, black, animation, then
        // vibration when present.
        List<Boolean> checked = new ArrayList<>();
        for (Actor toggle : screen.getStage().getActors()) {
            checked.add(((ToggleImage) toggle).getChecked());
        }
        return checked;
    }

    /** The play screen's deck art: main_deck or black_deck. */
    private static String deck(App app) {
        // Returns the region name of the first ChordDeck on the current screen, or null when there
        // is none.
        for (Actor actor : app.screen().getStage().getActors()) {
            if (actor instanceof ChordDeck) {
                return ((AtlasRegion) ((TextureRegionDrawable) ((ChordDeck) actor).getDrawable()).getRegion()).name;
            }
        }
        return null;
    }

    @Test
    public void eachToggleFlipsItsSettingAndBlackDarkensThePlayScreen() throws Exception {
        App app = App.started();
        MenuScreen screen = openSettings(app);
        // Defaults: main background on, black off, animation on, vibration off.
        assertEquals(List.of(true, false, true, false), toggles(screen));
        // Three taps in y-down screen coordinates hit the black panel and the two toggles;
        // choosing black also clears main, so all four values flip.
        app.tap(500, 320);
        app.tap(150, 1155);
        app.tap(150, 133);
        assertEquals(List.of(false, true, false, true), toggles(screen));
        PlayerSettings settings = app.game.getSettings();
        assertEquals(BackgroundType.BLACK, settings.getBackgroundType());
        assertFalse(settings.isAnimEnabled());
        assertTrue(settings.isVibroEnabled());

        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        assertEquals("black_deck", deck(app));
        app.sounds().clear();
        app.tap(643, 600);
        // With the black background, the same string tap plays the _b variant of its sound.
        assertEquals(List.of("sfx/a4_b.ogg"), app.sounds());
    }

    @Test
    public void withoutAVibratorThereIsNoVibrationToggle() throws Exception {
        // The vibrator is set up before start, so settings never offer or enable vibration.
        shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
        App app = App.started();
        assertEquals(List.of(true, false, true), toggles(openSettings(app)));
        assertFalse(app.game.getSettings().isVibroEnabled());
    }

    @Test
    public void eachThirdOfMoreAppsOpensItsStoreLinkBottomFirst() throws Exception {
        App app = App.started();
        app.menu("More apps");
        app.open(MoreAppsScreen.class);
        List<String> links = new ArrayList<>();
        // Screen y runs downward, so 1200 is the bottom third, 640 the middle and 100 the top.
        for (int y : new int[] {1200, 640, 100}) {
            app.tap(360, y);
            links.add(link(app));
        }
        assertEquals(List.of("market://details?id=com.example.drums", "market://details?id=com.example.guitar",
                "market://details?id=com.example.tuner"), links);
    }

    @Test
    public void theMenuOnMainListsFiveEntriesAndEachOpensItsScreenWithItsOwnMenu() throws Exception {
        App app = App.started();
        List<Class<? extends BaseScreen>> screens = List.of(
                MoreAppsScreen.class, MenuScreen.class, SetsScreen.class, ChordsScreen.class, SoloScreen.class);
        // The skin and more-apps screens have no menu; the others leave out their own entry.
        List<List<String>> menus = List.of(List.of(), List.of(), List.of("Play", "Chords"),
                List.of("More apps", "Settings", "Chord book", "Play", "Solo"),
                List.of("More apps", "Settings", "Chord book", "Chords", "Play"));
        // Entry i of the main screen's menu opens screens[i]; the captions come in that same
        // order.
        for (int i = 0; i < screens.size(); i++) {
            Map<String, View> items = app.menu();
            assertEquals(List.of("More apps", "Settings", "Chord book", "Chords", "Solo"), List.copyOf(items.keySet()));
            app.tap(List.copyOf(items.values()).get(i));
            app.open(screens.get(i));
            assertEquals(menus.get(i), List.copyOf(app.menu().keySet()));
            // Screens with a menu leave their popup open, so the menu key closes it before Back
            // returns to main.
            if (!menus.get(i).isEmpty()) {
                app.key(KeyEvent.KEYCODE_MENU);
            }
            app.key(KeyEvent.KEYCODE_BACK);
            app.open(MainScreen.class);
        }
    }

    @Test
    public void backGoesFromChordsToMainWhereItAsksToCloseNoKeepsRunningYesSavesAndFinishes() throws Exception {
        App app = App.started();
        app.menu("Chords");
        app.open(ChordsScreen.class);
        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);

        app.key(KeyEvent.KEYCODE_BACK);
        // One frame lets the close dialog show after Back.
        app.frames(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        app.tap(dialog.findViewById(R.id.negativeButton));
        assertFalse(dialog.isShowing());
        // The negative button only closes the dialog; the activity keeps running.
        assertFalse(app.activity.get().isFinishing());

        Preferences prefs = app.game.getPreferences();
        // Nothing has been saved under "guitar" before the close is confirmed.
        assertFalse(prefs.contains("guitar"));
        app.key(KeyEvent.KEYCODE_BACK);
        app.frames(1);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertTrue(app.activity.get().isFinishing());
        // Confirming saves the screen name, the added chords as JSON containing Am, and a set
        // count of 3, then finishes.
        assertEquals("MAIN", prefs.getString("guitar"));
        assertTrue(prefs.getString("added_chords").contains("\"name\":\"Am\""));
        assertEquals(3, prefs.getInteger("added_sets_count"));
    }

    @Test
    public void theEleventhStartAsksForARatingAndRateOpensTheStoreAndMarksRated() throws Exception {
        // A stored count of 10 makes this start the eleventh, which shows the rating prompt.
        App.store("rate_me", 10);
        App app = App.started();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        app.tap(prompt.findViewById(R.id.positiveButton));
        assertFalse(prompt.isShowing());
        assertTrue(app.game.getSettings().isRated());
        // Rating marks the settings as rated and opens the store page for this product.
        assertEquals("market://details?id=com.dradario.ukulele.pro", link(app));
    }

    @Test
    public void cancelDismissesThePromptAndItComesAgainOnTheTwentySecondStart() throws Exception {
        App.store("rate_me", 10);
        App app = App.started();
        Dialog first = ShadowDialog.getLatestDialog();
        app.tap(first.findViewById(R.id.negativeButton));
        assertFalse(first.isShowing() || app.game.getSettings().isRated());
        app.key(KeyEvent.KEYCODE_BACK);
        app.frames(1);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The cancelled start has still counted itself and saved 11 when the app closed.
        assertEquals(11, app.game.getPreferences().getInteger("rate_me"));
        app.pump.finishActivity(app.activity);
        // A stored count of 21 makes the next start the twenty-second, which asks again.
        App.store("rate_me", 21);
        App.started();
        Dialog second = ShadowDialog.getLatestDialog();
        // The second prompt is a new dialog, not the first one shown again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void settingsChordsAndSetsComeBackOnTheNextStart() throws Exception {
        App app = App.started();
        PlayerSettings settings = app.game.getSettings();
        settings.setBackgroundType(BackgroundType.BLACK);
        settings.setVibroEnabled(true);
        settings.setAnimEnabled(false);
        Chord d = app.game.getChordRepository().getAllChords().stream().filter(c -> c.name.equals("D")).findFirst().get();
        // The first row already holds five chords, so D lands in the second row.
        app.game.addChord(d);
        app.game.getChordGroups().add(0, new ChordGroup("Mine", new Vector<>(List.of(d))));
        app.key(KeyEvent.KEYCODE_BACK);
        app.frames(1);
        // Confirming the close dialog saves everything changed above before the activity finishes.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        app.pump.finishActivity(app.activity);
        App again = App.started();
        assertEquals(List.of("C", "Em", "F", "G", "Am"), again.buttons(R.id.firstMainButtonsLayout));
        assertEquals(List.of("D"), again.buttons(R.id.secondMainButtonsLayout));
        ChordGroup mine = again.game.getChordGroups().get(0);
        assertEquals("Mine D", mine.getName() + " " + mine.getChords().get(0).name);
        assertEquals("black_deck", deck(again));
        // The saved settings come back: black instead of main, animation off, vibration on.
        assertEquals(List.of(false, true, false, true), toggles(openSettings(again)));
    }
}
