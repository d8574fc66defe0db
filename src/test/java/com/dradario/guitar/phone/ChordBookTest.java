/*
 * Drives the phone chord book through App. It picks groups and chords from the two lists, checks
 * the finger marks on the neck, the chord label, and the play animation and its sounds, and uses
 * the shared add/delete spot to change the two rows of chord buttons. It then checks those rows,
 * the main screen and the game's chord list. Helpers find list rows by their concatenated text and
 * tell which of add and delete is visible from the stage's last two actors.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.fretboard.ChordDeck;
import com.dradario.guitar.ui.fretboard.FretboardView;
import com.dradario.guitar.ui.fretboard.NeckLabel;
import com.dradario.guitar.ui.screens.ChordsScreen;
import com.dradario.guitar.ui.screens.MainScreen;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The chord book. The add and delete buttons share one spot, at screen 670, 556; the neck lies at
 * screen y 373..623.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class ChordBookTest {

    @Test
    public void aGroupThenAChordShowsItOnTheNeckPlaysItAndAddIsSeenOnMain() throws Exception {
        App app = App.started();
        app.menu("Chords");
        ChordsScreen screen = app.open(ChordsScreen.class);
        // The ukulele's deck keeps the ukulele's margin.
        Actor deck = null;
        // Keeps the last ChordDeck among the stage's actors; if there is none, deck stays null and
        // the next line throws.
        for (Actor actor : screen.getStage().getActors()) {
            deck = actor instanceof ChordDeck ? actor : deck;
        }
        assertEquals(Utils.remainingHeight(950, 566), deck.getY(), 0f);

        ViewGroup list = app.activity.get().findViewById(R.id.chordsListView);
        // G lies past the chords laid out so far.
        tapRow(app, R.id.chordGroupsListView, "G");
        // After a group is tapped, its chords are brought into view with the group's first chord
        // at the top.
        assertEquals("G", text(list.getChildAt(0)));
        tapRow(app, R.id.chordGroupsListView, "D");
        assertEquals("D", text(list.getChildAt(0)));
        // A left edge of 0 shows the list is not scrolled sideways.
        assertEquals(0, list.getChildAt(0).getLeft());
        tapRow(app, R.id.chordsListView, "Dm");

        assertEquals("Dm", app.game.getCurrentChord().name);
        // Fingers 2, 3, 1 on the G, C and E strings at frets 2, 2, 1; the A string is open.
        assertEquals(List.of("2@2", "3@2", "1@1"), marks(screen));
        assertEquals("Dm / D minor", ((PhoneChordController) app.controller()).chordLabel.getText().toString());
        assertEquals("add", button(screen));

        app.sounds().clear();
        // The point 300, 500 lies inside the neck band at screen y 373 to 623, so this tap plays
        // the chord.
        app.tap(300, 500);
        // The play button is fully opaque right after the tap and fades to 0 once playback ends.
        assertEquals(1f, screen.getPlayButton().getColor().a, 0f);
        app.until(() -> app.sounds().size() == 8 && screen.getPlayButton().getColor().a == 0);
        // The eight sounds run across the four strings and back again: A, D, F, A, then A, F, D,
        // A.
        assertEquals(List.of("sfx/a4.ogg", "sfx/d4.ogg", "sfx/f4.ogg", "sfx/a4.ogg",
                "sfx/a4.ogg", "sfx/f4.ogg", "sfx/d4.ogg", "sfx/a4.ogg"), app.sounds());
        // A short slide to the left moves the neck and plays nothing.
        app.touch(MotionEvent.ACTION_DOWN, 300, 500);
        // The slide is only 15 pixels, from 300 to 285.
        app.touch(MotionEvent.ACTION_MOVE, 285, 500);
        app.touch(MotionEvent.ACTION_UP, 285, 500);
        assertEquals(0f, screen.getPlayButton().getColor().a, 0f);

        tapButton(app);
        // Dm goes to the second row because the first already holds the five default chords
        // checked below.
        assertEquals(List.of("Dm"), app.buttons(R.id.secondSettingsButtonsLayout));

        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        assertEquals(List.of("C", "Em", "F", "G", "Am"), app.buttons(R.id.firstMainButtonsLayout));
        assertEquals(List.of("Dm"), app.buttons(R.id.secondMainButtonsLayout));
        // Leaving the chords screen removes its Android lists and detaches the chord label.
        assertEquals(null, app.activity.get().findViewById(R.id.chordsListView));
        assertEquals(null, app.activity.get().findViewById(R.id.chordGroupsListView));
        assertEquals(null, ((PhoneChordController) app.controller()).chordLabel.getParent());
    }

    @Test
    public void aChordAmongTheButtonsGetsDeleteWhichRemovesItAndTheSecondRowMovesUp() throws Exception {
        App app = App.started();
        app.key(146);
        ChordsScreen screen = app.open(ChordsScreen.class);
        tapRow(app, R.id.chordsListView, "Cm");
        assertEquals("add", button(screen));
        tapButton(app);
        // Right after an add, neither button shows.
        assertEquals("", button(screen));

        tapRow(app, R.id.chordsListView, "C");
        // C is already among the buttons, so the spot now offers delete.
        assertEquals("delete", button(screen));
        tapButton(app);

        // With C removed, the first row shifts left and Cm moves up from the second row into its
        // last place.
        assertEquals(List.of("Em", "F", "G", "Am", "Cm"), app.buttons(R.id.firstSettingsButtonsLayout));
        assertEquals(List.of(), app.buttons(R.id.secondSettingsButtonsLayout));
        List<String> selected = new ArrayList<>();
        for (Chord chord : app.game.getChordList()) {
            selected.add(chord.name);
        }
        // The game's chord list follows the same order as the two rows.
        assertEquals(List.of("Em", "F", "G", "Am", "Cm"), selected);
    }

    @Test
    public void bothRowsHoldFiveThenAddGivesTheToast() throws Exception {
        App app = App.started();
        app.key(146);
        ChordsScreen screen = app.open(ChordsScreen.class);
        for (String name : new String[] {"Cm", "C7", "C#", "C#m", "C#7"}) {
            tapRow(app, R.id.chordsListView, name);
            tapButton(app);
        }
        // Five adds fill the second row, and no toast has shown yet.
        assertEquals(List.of("Cm", "C7", "C#", "C#m", "C#7"), app.buttons(R.id.secondSettingsButtonsLayout));
        assertFalse(ShadowToast.showedCustomToast("Both rows are full", R.id.toastVerticalText));

        tapRow(app, R.id.chordGroupsListView, "D");
        tapRow(app, R.id.chordsListView, "Dm");
        tapButton(app);
        // A sixth add while both rows hold five shows the toast and changes nothing: 5 plus 5
        // chords stay, 10 in the game's list.
        assertTrue(ShadowToast.showedCustomToast("Both rows are full", R.id.toastVerticalText));
        assertEquals(5, app.buttons(R.id.firstSettingsButtonsLayout).size());
        assertEquals(5, app.buttons(R.id.secondSettingsButtonsLayout).size());
        assertEquals(10, app.game.getChordList().size());
    }

    /** A tap on the add or delete button: the rows change a frame later, the game's list one more on. */
    private static void tapButton(App app) {
        // 670, 556 is the spot the add and delete buttons share.
        app.tap(670, 556);
        app.frames(2);
    }

    /** A tap on the row reading text; the lists take a tap once the double-tap wait is over. */
    private static void tapRow(App app, int listId, String text) {
        ViewGroup list = app.activity.get().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i)))) {
                app.tap(list.getChildAt(i));
                // Idling one second of main-looper time lets the double-tap wait pass, so the next
                // tap counts as a new one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                app.frames(2);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View row) {
        StringBuilder text = new StringBuilder();
        // The row's text is its child TextViews joined in order, so every child must be a
        // TextView.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            text.append(((TextView) ((ViewGroup) row).getChildAt(i)).getText());
        }
        return text.toString();
    }

    /** The visible finger marks on the neck as finger@fret. */
    private static List<String> marks(ChordsScreen screen) {
        List<String> marks = new ArrayList<>();
        for (Actor actor : screen.getStage().getActors()) {
            if (actor instanceof FretboardView) {
                // Only direct children of a FretboardView are read, in child order, and hidden
                // labels are skipped.
                for (Actor mark : ((Group) actor).getChildren()) {
                    if (mark instanceof NeckLabel && mark.isVisible()) {
                        marks.add(((NeckLabel) mark).getText() + "@" + ((NeckLabel) mark).getFret());
                    }
                }
            }
        }
        return marks;
    }

    /** Which of the add and delete buttons, added last in that order, shows. */
    private static String button(ChordsScreen screen) {
        Array<Actor> actors = screen.getStage().getActors();
        // The second-to-last actor is the add button and the last is delete; if neither is visible
        // the result is an empty string.
        return actors.get(actors.size - 2).isVisible() ? "add" : actors.get(actors.size - 1).isVisible() ? "delete" : "";
    }
}
