/*
 * Exercises the tablet chords screen through the list of all chords, the group selector, the
 * add/delete button, the neck and the mode switch. A picked chord is shown by name, can be added
 * to the current rows or removed, and the rows hold at most seven chords each. Sets can be
 * created, selected and deleted, and names already in use are refused. The neck labels for chosen
 * chords are checked as well. pick() scrolls the list, taps the row, idles the looper and pumps
 * frames so the list's delayed click has run before the screen is read.
 */
package com.dradario.guitar.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dradario.guitar.App;
import com.dradario.guitar.ChordController;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.fretboard.BarreLabel;
import com.dradario.guitar.ui.fretboard.NeckLabel;
import com.dradario.guitar.ui.neck.NeckView;
import com.dradario.guitar.ui.neck.StringSelector;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.main.ChordsScreen;
import com.dradario.ukulele.pro.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tablet chords screen, opened with the main screen's key 146. On screen: add/delete (585, 625),
 * mode switch (585, 710), neck (560, 450), group selector rows C..B at x 1216 from y 49, 64 apart,
 * and the list of all chords at the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.TABLET)
public class TabletChordsTest {

    @Test
    public void theListFollowsTheGroupSelectorAndAPickedChordIsShownAddedPlayedAndDeleted() throws Exception {
        App app = App.started();
        ChordsScreen screen = chords(app);
        ListView list = app.controller().setsList;
        app.tap(1216, 49 + 7 * 64); // G on the group selector scrolls the list to G
        app.frames(2);
        // The first visible list position is used as an index into the chord book, so the list and
        // the book must share one order.
        assertEquals("G", app.game.getChordRepository().getAllChords().get(list.getFirstVisiblePosition()).name);
        list.setSelection(20); // F7; the scroll points the selector at F, the sixth row from the top
        app.frames(2);
        // The marker is the first child of the first StringSelector; 64 × 6 = 384 puts it on the F
        // row.
        assertEquals(64 * 6, ((Group) actors(screen, StringSelector.class).get(0)).getChildren().get(0).getY(), 0);

        pick(app, 1); // the second C, 5433
        Chord c = app.game.getCurrentChord();
        // The first Label on the stage is taken to show the picked chord's name.
        assertEquals("C / C major", ((Label) actors(screen, Label.class).get(0)).getText().toString());
        List<Actor> addAndDelete = actors(screen, Button.class);
        // For a chord not in the current list, add is shown and delete is hidden; they share the
        // spot at 585, 625.
        assertTrue(addAndDelete.get(0).isVisible() && !addAndDelete.get(1).isVisible());
        app.tap(585, 625);
        app.frames(2);
        LinearLayout row = app.activity.get().findViewById(R.id.firstSettingsButtonsLayout);
        // After the five basic chords, the added one is the sixth button, at index 5 of the first
        // row.
        assertEquals(c, ((ChordButton) row.getChildAt(5)).getChord());

        app.sounds().clear();
        app.tap(560, 450);
        // The neck tap plays over several frames, so the test waits for all eight sounds. They are
        // the four strings one way, then back in reverse.
        app.until(() -> app.sounds().size() == 8);
        assertEquals(List.of("sfx/c5.ogg", "sfx/e4.ogg", "sfx/g4.ogg", "sfx/c5.ogg",
                "sfx/c5.ogg", "sfx/g4.ogg", "sfx/e4.ogg", "sfx/c5.ogg"), app.sounds());
        // The play button's alpha is read straight after the playback.
        assertTrue(screen.getPlayButton().getColor().a < 0.5f);

        pick(app, 1);
        // Picking the same chord again now shows delete instead of add.
        assertTrue(addAndDelete.get(1).isVisible() && !addAndDelete.get(0).isVisible());
        app.tap(585, 625);
        app.frames(2);
        assertFalse(app.game.getChordList().contains(c));
        // Deleting it takes the first row back to the five basics.
        assertEquals(5, row.getChildCount());
    }

    @Test
    public void theRowsHoldSevenEachThenAToastAndADeleteMovesTheSecondRowUp() throws Exception {
        App app = App.started();
        chords(app);
        LinearLayout first = app.activity.get().findViewById(R.id.firstSettingsButtonsLayout);
        LinearLayout second = app.activity.get().findViewById(R.id.secondSettingsButtonsLayout);
        // 5 basics plus ten added chords would make 15, so the tenth add is refused with the toast
        // and 14 remain.
        for (int position = 2; position < 12; position++) { // Cm .. D#, none of them basic
            pick(app, position);
            app.tap(585, 625);
            app.frames(2);
        }
        assertEquals(7, first.getChildCount());
        assertEquals(7, second.getChildCount());
        assertEquals(14, app.game.getChordList().size());
        assertEquals("Both rows are full: 14 chords at most", ShadowToast.getTextOfLatestToast());

        Chord moved = ((ChordButton) second.getChildAt(0)).getChord();
        pick(app, 0); // C, a basic chord in the first row
        app.tap(585, 625);
        app.frames(2);
        // Deleting C shifts the first row left, and the second row's first chord moves up to the
        // first row's last slot, index 6.
        assertEquals(moved, ((ChordButton) first.getChildAt(6)).getChord());
        assertEquals(6, second.getChildCount());
        assertEquals(13, app.game.getChordList().size());
    }

    @Test
    public void setsAreCreatedUnderNewNamesOnlySelectedAndDeleted() throws Exception {
        App app = App.started();
        ChordsScreen screen = chords(app);
        ChordController controller = app.controller();
        // The mode switch turns the screen from chords to sets and back.
        app.tap(585, 710);
        app.frames(2);
        assertEquals(ScreenType.SETS, screen.getScreenType());
        View add = controller.editView.findViewById(R.id.setAddImageView);
        TextView name = controller.editView.findViewById(R.id.setEditText);
        List<String> toasts = new ArrayList<>();
        // Each name is typed, then the add control is tapped again to confirm it.
        for (String typed : new String[] {"Mine", "mine", "default"}) {
            app.tap(add);
            name.setText(typed);
            app.tap(add);
            app.frames(2);
            toasts.add(ShadowToast.getTextOfLatestToast());
            if (toasts.size() == 1) {
                assertEquals("Mine", app.game.getCurrentChordGroup().getName());
                // The new set takes the current chords, five buttons.
                assertEquals(5, controller.chordButtons.size());
            }
        }
        // Arrays.asList is used because List.of throws on the null for the first name, which
        // raised no toast.
        assertEquals(Arrays.asList(null, "A set with this name exists", "A set with this name exists"), toasts);
        assertEquals(List.of("Mine", "Basics", "Campfire", "Blues in A"), setNames(app));

        // Row 1 is Basics, since the new set Mine was put in front.
        app.tap(controller.listView.getChildAt(1));
        // The looper is idled for the row's delayed click, as in pick().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.frames(2);
        assertEquals("Basics", app.game.getCurrentChordGroup().getName());
        assertEquals(app.game.getCurrentChordGroup().getChords().size(), controller.chordButtons.size());

        app.tap(controller.listView.getChildAt(0).findViewById(R.id.setDelImageView));
        app.frames(2);
        assertEquals(List.of("Basics", "Campfire", "Blues in A"), setNames(app));

        app.tap(585, 710);
        app.frames(2);
        assertEquals(ScreenType.CHORDS, screen.getScreenType());
        // Back in chords mode, the list, edit and default views of the sets mode are all removed.
        for (int id : new int[] {R.id.chordSetsListView, R.id.chordSetEditView, R.id.chordSetDefaultView}) {
            assertNull(app.activity.get().findViewById(id));
        }
    }

    /**
     * The neck's marks for the database's chords: finger@x, fret, and a barre's width. Strings G C
     * E A stand at x -18, 53, 124, 195; a barre hides the label it grows from.
     */
    @Test
    public void theNeckMarksBarresMutedStringsAndOffNotes() throws Exception {
        App app = App.started();
        ChordsScreen screen = chords(app);
        String[][] cases = {
            {"2", "1@53f3 1@124f3 1@49f3w198"}, // Cm 0333: a barre over the three fretted strings
            {"4", "1@-18f1 1@53f1 4@195f4 1@-22f1w270"}, // C# 1114: it grows over the A string
            {"8", "x@-8f-1 1@53f2 2@124f2"}, // D *220: a muted G string
            {"18", "2@-18f2 1@124f1 4@195f103"}, // F 2 0 1 s3: an off note at fret 3
        };
        for (String[] each : cases) {
            // The preset is set directly on the screen rather than by a list tap, then the neck's
            // child labels are read.
            screen.onPresetSelected(app.game.getChordRepository().getAllChords().get(Integer.parseInt(each[0])));
            List<String> marks = new ArrayList<>();
            for (Actor a : ((Group) actors(screen, NeckView.class).get(0)).getChildren()) {
                if (a instanceof NeckLabel && a.isVisible()) {
                    NeckLabel mark = (NeckLabel) a;
                    // An empty label text is a muted string and is written as x.
                    marks.add((mark.getText().isEmpty() ? "x" : mark.getText()) + "@" + (int) mark.getX() + "f"
                            + mark.getFret() + (a instanceof BarreLabel ? "w" + (int) a.getWidth() : ""));
                }
            }
            assertEquals(each[1], String.join(" ", marks));
        }
    }

    private static ChordsScreen chords(App app) throws Exception {
        // Key 146 opens the chords screen from the main screen.
        app.key(146);
        return app.open(ChordsScreen.class);
    }

    /** Taps the all-chords list row at this position, scrolled into view first. */
    private static void pick(App app, int position) throws Exception {
        ListView list = app.controller().setsList;
        // The selection brings the row into view; the child index is then the position minus the
        // first visible position, since only visible rows have child views.
        list.setSelection(position);
        app.frames(2);
        app.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        // 500 ms is what is idled here, more than the 200 ms used on the phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list clicks after the press
        app.frames(2);
    }

    private static List<Actor> actors(ChordsScreen screen, Class<?> type) {
        // Stage order is kept, so get(0) is the first actor of that type in drawing order.
        return Arrays.stream(screen.getStage().getActors().toArray()).filter(type::isInstance).collect(Collectors.toList());
    }

    private static List<String> setNames(App app) {
        return app.game.getChordGroups().stream().map(ChordGroup::getName).collect(Collectors.toList());
    }
}
