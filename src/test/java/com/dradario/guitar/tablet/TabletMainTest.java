/*
 * Drives the tablet program on a Robolectric host through App, from the preloader to the main
 * screen's chord buttons and its four string rows. Each test starts the program, sends keys, taps
 * and touches, and then reads the buttons laid out in the two Android layouts or the list of
 * sounds played.
 */
package com.dradario.guitar.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.dradario.guitar.App;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.fretboard.AnimatedProgressBar;
import com.dradario.guitar.ui.screen.main.MainScreen;
import com.dradario.guitar.ui.screen.main.SoloScreen;
import com.dradario.ukulele.pro.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's rows stand at stage y 266 + 105 i, so at screen y 534, 429, 324 and 219 (the
 * preloader's camera rotation is never applied: nothing updates the camera after it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.TABLET)
public class TabletMainTest {

    @Test
    public void startRunsThePreloaderToTheMainScreenAndItsHelpThenTheChordRow() throws Exception {
        App app = App.start();
        assertTrue(app.activity.get() instanceof TabletGameActivity);
        assertTrue(ProductConfig.isDebug());
        // Right after start the preloader is the current screen, and the last actor on its stage
        // is the progress bar.
        assertTrue(app.screen().getStage().getActors().peek() instanceof AnimatedProgressBar);
        app.open(MainScreen.class);
        assertTrue(app.sounds().contains("sfx/intro.ogg"));
        assertTrue(app.controller() instanceof TabletChordController);
        // The help is up on a first start; the menu key closes it and the buttons come.
        assertTrue(app.controller().chordButtons.isEmpty());
        app.key(KeyEvent.KEYCODE_MENU);
        // The buttons appear on a later frame, not at the key, so frames are drawn until the list
        // fills.
        app.until(() -> !app.controller().chordButtons.isEmpty());
        assertEquals(List.of("C", "Em", "F", "G", "Am"), app.buttons(R.id.firstMainButtonsLayout));
    }

    @Test
    public void moreThanSevenChordsGoOnInTheSecondRow() throws Exception {
        App app = App.started();
        // Four chords from the book join the five basic ones, nine in all, so the layout must fit
        // 7 in the first row and the other 2 in the second.
        app.game.getChordList().addAll(app.game.getChordRepository().getAllChords().subList(0, 4));
        // Numpad 4 leads to the solo screen and numpad 1 back to main, and the return lays the
        // buttons out again from the longer list.
        app.key(KeyEvent.KEYCODE_NUMPAD_4);
        app.open(SoloScreen.class);
        app.key(KeyEvent.KEYCODE_NUMPAD_1);
        app.open(MainScreen.class);
        app.frames(2);
        assertEquals(7, app.buttons(R.id.firstMainButtonsLayout).size());
        assertEquals(2, app.buttons(R.id.secondMainButtonsLayout).size());
    }

    @Test
    public void aDragAcrossTheRowsPlaysEachOnceWhileTouchesBesideThemPlayNothing() throws Exception {
        App app = App.started();
        app.sounds().clear();
        // y 600 lies below the bottom row at 534, and y 150 lies above the top row at 219, so
        // neither tap may sound.
        app.tap(640, 600);
        app.tap(640, 150);
        assertEquals(List.of(), app.sounds());

        app.touch(MotionEvent.ACTION_DOWN, 640, 534);
        // The down at 534 plays the bottom row. The moves step 30 up the screen (520, 490 … 220)
        // and cross each other row, and each row must sound once however many moves fall near it,
        // in order bottom to top.
        for (int y = 520; y >= 219; y -= 30) {
            app.touch(MotionEvent.ACTION_MOVE, 640, y);
        }
        app.touch(MotionEvent.ACTION_UP, 640, 219);
        assertEquals(List.of("sfx/a4.ogg", "sfx/e4.ogg", "sfx/c4.ogg", "sfx/g4.ogg"), app.sounds());
    }

    @Test
    public void aChordButtonSelectsItsChordForTheRowsAndASecondTapGoesBackToTheDefault() throws Exception {
        App app = App.started();
        // Index 2 of C, Em, F, G, Am is F.
        ChordButton f = app.controller().chordButtons.get(2);
        app.tap(f);
        assertTrue(f.isSelected());
        assertEquals("F", app.game.getCurrentChord().name);
        // The button itself plays a random chord sound half the time, so each row is heard alone.
        app.sounds().clear();
        // y 429 is the second row, which sounds f4 while F is chosen and the default chord's e4
        // once the second tap clears the button.
        app.tap(640, 429);
        assertEquals(List.of("sfx/f4.ogg"), app.sounds());
        app.tap(f);
        assertFalse(f.isSelected());
        app.sounds().clear();
        app.tap(640, 429);
        assertEquals(List.of("sfx/e4.ogg"), app.sounds());
    }
}
