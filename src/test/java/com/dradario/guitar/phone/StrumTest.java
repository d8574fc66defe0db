/*
 * Strums the phone main screen's four strings with single-pointer touches through App. It checks
 * that each string played gives its note file once, in the order touched, and that nothing plays
 * off the strings or on the deck. With vibration on, a strum leaves a vibrator pattern, which the
 * Robolectric shadow reads back. Recorded sounds are cleared after startup so only the test's own
 * touches count.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.util.data.BackgroundType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The four strings stand at x 643, 484, 325 and 166 on the phone screen (their offsets plus the 30
 * the touch is shifted by), below the deck.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class StrumTest {

    @Test
    public void aDragAcrossTheStringsPlaysEachOnceInTouchOrderAndVibrates() throws Exception {
        App app = App.started();
        // Vibration is off unless turned on here; the silent test below finds no vibration pattern
        // at all.
        app.game.getSettings().setVibroEnabled(true);
        app.sounds().clear();

        app.touch(MotionEvent.ACTION_DOWN, 643, 600);
        // A small move near the A string does not play it a second time.
        app.touch(MotionEvent.ACTION_MOVE, 650, 620);
        // Stepping left by 40 crosses the E, C and G strings in turn, and the release at 166
        // finishes on G, so the order is A, E, C, G.
        for (int x = 600; x >= 166; x -= 40) {
            app.touch(MotionEvent.ACTION_MOVE, x, 600);
        }
        app.touch(MotionEvent.ACTION_UP, 166, 600);

        assertEquals(List.of("sfx/a4.ogg", "sfx/e4.ogg", "sfx/c4.ogg", "sfx/g4.ogg"), app.sounds());
        Vibrator vibrator = (Vibrator) app.activity.get().getSystemService(Context.VIBRATOR_SERVICE);
        // The last string (Highlight position 5) vibrates its note duration four times, 30 ms apart.
        assertArrayEquals(new long[] {0, 3, 30, 3, 30, 3, 30, 3, 30}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void theBlackBackgroundPlaysTheDarkSounds() throws Exception {
        App app = App.started();
        app.game.getSettings().setBackgroundType(BackgroundType.BLACK);
        app.sounds().clear();
        app.tap(643, 600);
        assertEquals(List.of("sfx/a4_b.ogg"), app.sounds());
    }

    @Test
    public void touchesOutsideTheStringsOrUnderTheDeckPlayNothing() throws Exception {
        App app = App.started();
        app.sounds().clear();
        // x 20 is left of the G string at 166, and y 100 is up in the deck.
        app.tap(20, 600);
        app.tap(643, 100);
        assertEquals(List.of(), app.sounds());
        Vibrator vibrator = (Vibrator) app.activity.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertNull(shadowOf(vibrator).getPattern());
    }

    @Test
    public void eachPointerHasItsSlotAndAReleasePlaysTheStringAgain() throws Exception {
        App app = App.started();
        app.sounds().clear();
        // Sliding along the same string plays it once; the later tap is a new touch and plays it
        // again.
        app.touch(MotionEvent.ACTION_DOWN, 643, 600);
        app.touch(MotionEvent.ACTION_MOVE, 643, 700);
        app.touch(MotionEvent.ACTION_UP, 643, 700);
        app.tap(643, 600);
        assertEquals(List.of("sfx/a4.ogg", "sfx/a4.ogg"), app.sounds());
    }
}
