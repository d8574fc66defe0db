/*
 * Taps chord buttons and strums the four strings of the main screen's neck, checking which chord
 * is current, which string sounds play for it, and that a muted string stays silent.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screens.MainScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class ChordButtonTest {

    /** Strums the four strings from right to left and returns what they played. */
    private static List<String> strum(App app) {
        app.sounds().clear();
        // The four strings lie at these x values along y 600; they are tapped from the right-hand
        // string to the left-hand one.
        for (int x : new int[] {643, 484, 325, 166}) {
            app.tap(x, 600);
        }
        return new ArrayList<>(app.sounds());
    }

    @Test
    public void aTapMakesTheChordCurrentAndRelabelsTheStringsAndASecondTapGoesBackToTheDefault() throws Exception {
        App app = App.started();
        ChordButton c = app.controller().chordButtons.get(0);
        assertEquals("C", c.getChord().name);

        app.sounds().clear();
        app.tap(c);
        // The button plays chord1, chord2 or chord3, or nothing, at random.
        assertTrue(app.sounds().size() <= 1 && app.sounds().stream().allMatch(s -> s.matches("sfx/chord[123]\\.ogg")));
        assertTrue(c.isSelected());
        assertEquals(c.getChord(), app.game.getCurrentChord());
        // With C current, the first string plays c5 instead of the default a4 heard after the
        // second tap.
        assertEquals(List.of("sfx/c5.ogg", "sfx/e4.ogg", "sfx/c4.ogg", "sfx/g4.ogg"), strum(app));

        app.tap(c);
        assertEquals(false, c.isSelected());
        assertEquals(List.of("sfx/a4.ogg", "sfx/e4.ogg", "sfx/c4.ogg", "sfx/g4.ogg"), strum(app));
    }

    @Test
    public void aMutedStringIsSilent() throws Exception {
        App app = App.started();
        Chord muted = null;
        for (Chord chord : app.game.getChordRepository().getAllChords()) {
            // Keeps the last chord in the repository whose string at index 3 has fret -1; if there
            // is none, muted stays null.
            if (chord.strings[3].getFret() == -1) {
                muted = chord;
            }
        }
        ((MainScreen) app.screen()).onPresetSelected(muted);
        // Only three sounds come back: the muted string is tapped too but plays nothing.
        assertEquals(List.of("sfx/a4.ogg", "sfx/fs4.ogg", "sfx/d4.ogg"), strum(app));
    }
}
