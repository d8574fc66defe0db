/*
 * Checks a first start on the phone layout: App.start() brings up PhoneGameActivity, the main
 * screen opens, the intro sound has played, and the chord book and three saved sets are loaded.
 * The chord buttons stay empty until a key press, after which the first row shows the five basic
 * chords.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.dradario.guitar.App;
import com.dradario.guitar.ChordController;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.ui.screens.MainScreen;
import com.dradario.ukulele.pro.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class PhoneStartTest {

    @Test
    public void startRunsThePreloaderToTheMainScreenAndItsHelpThenTheBasicChords() throws Exception {
        App app = App.start();
        assertTrue(app.activity.get() instanceof PhoneGameActivity);
        app.open(MainScreen.class);

        assertTrue(app.sounds().contains("sfx/intro.ogg"));
        // 41 is the size of the whole chord book, not of any saved set.
        assertEquals(41, app.game.getChordRepository().getAllChords().size());
        assertEquals(3, app.game.getChordGroups().size());
        // The help popup is up on a first start, so the buttons wait for it to close.
        ChordController controller = app.controller();
        assertTrue(controller.chordButtons.isEmpty());

        // The menu key is the only input between the empty check and the wait, so it is what lets
        // the buttons appear; until() polls the condition rather than counting frames.
        app.key(KeyEvent.KEYCODE_MENU);
        app.until(() -> !controller.chordButtons.isEmpty());
        // The first main row is read by its layout id, in left-to-right order.
        assertEquals(List.of("C", "Em", "F", "G", "Am"), app.buttons(R.id.firstMainButtonsLayout));
    }
}
