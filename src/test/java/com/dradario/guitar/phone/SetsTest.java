/*
 * Drives the phone chord-sets screen through real views and touches. It selects, creates, fills
 * and deletes sets, and checks that names already in use are refused in any letter case. It also
 * checks which set is highlighted for the current chords. The helpers hold the shared order of
 * steps: each tap is followed by app.frames(2), and list rows also idle the main looper, so that
 * work posted to the Android views and the game loop has finished before any assertion.
 */
package com.dradario.guitar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.ChordButton;
import com.dradario.guitar.ui.screens.MainScreen;
import com.dradario.guitar.ui.screens.SetsScreen;
import com.dradario.ukulele.pro.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class SetsTest {

    @Test
    public void aSetIsSelectedCreatedFilledAndDeletedAndADuplicateNameGivesTheToast() throws Exception {
        App app = App.started();
        SetsScreen screen = openSets(app);
        // The sets list belongs to the controller, so it stays the same object while its rows are
        // re-rendered.
        ListView sets = app.controller().listView;

        // Row 1 is Campfire; row 0 is Basics.
        tapRow(app, sets.getChildAt(1));
        assertEquals("Campfire", title(screen));
        assertEquals(List.of("G", "C", "D", "Em"), rows(app));

        // A new set is inserted at index 0, shifting the three saved ones down to a count of 4. It
        // starts with the current chords, here the five basics.
        createSet(app, "Road", false);
        assertEquals("Road", ((ChordGroup) sets.getAdapter().getItem(0)).getName());
        assertEquals(4, sets.getCount());
        assertEquals("Road", title(screen));
        assertEquals(List.of("C", "Em", "F", "G", "Am"), rows(app));

        // Chords are added and removed through a second list, the phone controller's setsList,
        // which is separate from the sets list.
        ListView chords = ((PhoneChordController) app.controller()).setsList;
        // Trace: row 2 is added (5 to 6 chords), row 3 is added (7), row 2 is picked again, the
        // drag-off keeps 7, and the final press removes it, leaving the five basics plus C7.
        tapRow(app, chords.getChildAt(2));
        press(app);
        tapRow(app, chords.getChildAt(3));
        press(app);
        // Picking a chord already in the set turns the shared button at 360, 795 into delete.
        tapRow(app, chords.getChildAt(2));
        // Sliding off the delete button before the release leaves the chord.
        app.touch(MotionEvent.ACTION_DOWN, 360, 795);
        app.touch(MotionEvent.ACTION_MOVE, 360, 600);
        app.touch(MotionEvent.ACTION_UP, 360, 600);
        app.frames(2);
        assertEquals(7, rows(app).size());
        press(app);
        List<String> road = List.of("C", "Em", "F", "G", "Am", "C7");
        assertEquals(road, rows(app));
        // The edit is stored in the game's group at index 0, not only shown in the rows.
        assertEquals(road, names(app.game.getChordGroups().get(0).getChords()));

        // "road" differs from "Road" only in case, and confirming by tapping the add control again
        // must still be refused with the toast, leaving 4 sets.
        createSet(app, "road", true);
        assertEquals("A set with this name exists", ShadowToast.getTextOfLatestToast());
        assertEquals(4, sets.getCount());

        // The delete icon sits inside row 0's view, so the tap goes to that child and not to the
        // row's selection.
        tapRow(app, sets.getChildAt(0).findViewById(R.id.setDelImageView));
        assertEquals(List.of("Basics", "Campfire", "Blues in A"), setNames(app));
        assertEquals(3, sets.getCount());

        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        // After leaving and returning to the main screen, neither sets view is still attached to
        // the activity.
        assertNull(app.activity.get().findViewById(R.id.chordSetsListView));
        assertNull(app.activity.get().findViewById(R.id.chordSetEditView));
    }

    @Test
    public void aNameInUseInAnyCaseOrDefaultWhileSetsExistAddsNoSet() throws Exception {
        App app = App.started();
        openSets(app);
        ListView sets = app.controller().listView;

        // "bLUES IN a" matches "Blues in A" only when case is ignored.
        createSet(app, "bLUES IN a", false);
        // "default" is refused while any set exists, which makes the toast count 2.
        createSet(app, "default", false);
        assertEquals(List.of("Basics", "Campfire", "Blues in A"), setNames(app));
        assertEquals(2, ShadowToast.shownToastCount());

        // The delete icon in row 0 is tapped three times, since each delete moves the next set up
        // into row 0.
        for (int i = 0; i < 3; i++) {
            tapRow(app, sets.getChildAt(0).findViewById(R.id.setDelImageView));
        }
        // With no sets left, "default" is accepted, and the toast count staying at 2 shows it
        // raised no toast.
        createSet(app, "default", false);
        assertEquals(List.of("default"), setNames(app));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theSetWhoseChordsMatchTheCurrentOnesStringByStringAndInOrderIsSelected() throws Exception {
        App app = App.started();
        // Chords from the chord book, not the saved sets' own objects, with the fingering of Basics.
        Vector<Chord> current = new Vector<>();
        // The outer loop sets the order C, G, Am, F; the inner loop takes the first book chord of
        // each name.
        for (String name : List.of("C", "G", "Am", "F")) {
            for (Chord chord : app.game.getChordRepository().getAllChords()) {
                if (chord.name.equals(name)) {
                    current.add(chord);
                    break;
                }
            }
        }
        // The chords go in as the current list before the screen opens, so the highlight is worked
        // out when the screen opens.
        app.game.setChordList(current);
        openSets(app);
        // Only the visible rows are read, so this shows Basics in row 0 as the single match among
        // the three sets.
        assertEquals(List.of(true, false, false), highlighted(app));
        assertEquals("Basics", app.game.getCurrentChordGroup().getName());

        app.key(KeyEvent.KEYCODE_BACK);
        app.open(MainScreen.class);
        // The same four chords reordered as G, C, Am, F under an empty name match no saved set,
        // because the order counts.
        app.game.setCurrentChordGroup(new ChordGroup("", new Vector<>(List.of(current.get(1), current.get(0), current.get(2), current.get(3)))));
        openSets(app);
        assertEquals(List.of(false, false, false), highlighted(app));
        // With no match, the current group keeps the empty name it was given rather than taking a
        // saved set's name.
        assertEquals("", app.game.getCurrentChordGroup().getName());
    }

    /** The menu key, then the popup's chord book entry. */
    private static SetsScreen openSets(App app) throws InterruptedException {
        app.menu("Chord book");
        SetsScreen screen = app.open(SetsScreen.class);
        app.frames(2);
        return screen;
    }

    /** The add or delete button, whichever shows (both at stage 268, 440, 184x90); its work is posted on to the views and the game. */
    private static void press(App app) {
        // 360, 795 is the centre of that stage box (268 + 92, 440 + 355 after the flip to touch
        // y). The two frames let the posted work run.
        app.tap(360, 795);
        app.frames(2);
    }

    /** The add-set control, the name typed, then the keyboard's done key or the control again. */
    private static void createSet(App app, String name, boolean byToggle) {
        View add = app.activity.get().findViewById(R.id.setAddImageView);
        // The first tap opens the name field; it is looked up only after this tap.
        app.tap(add);
        EditText field = app.activity.get().findViewById(R.id.setEditText);
        field.setText(name);
        // Both ways of confirming the name are exercised: tapping the same control again, or the
        // keyboard's done action.
        if (byToggle) {
            app.tap(add);
        } else {
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        app.frames(2);
    }

    /** A list row takes its click once the pressed state has shown. */
    private static void tapRow(App app, View row) {
        app.tap(row);
        // Idling the main looper for 200 ms lets the delayed click run before the frames are
        // pumped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        app.frames(2);
    }

    private static String title(SetsScreen screen) {
        // The first Label among the stage's actors is taken as the set title; null means the stage
        // has no Label.
        for (Actor actor : screen.getStage().getActors()) {
            if (actor instanceof Label) {
                return ((Label) actor).getText().toString();
            }
        }
        return null;
    }

    /** The chord buttons of the set rows, first row then second. */
    private static List<String> rows(App app) {
        List<String> names = new ArrayList<>();
        for (int id : new int[] {R.id.firstSetButtonsLayout, R.id.secondSetButtonsLayout}) {
            LinearLayout row = app.activity.get().findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++) {
                // Every child of both rows is cast to ChordButton, so any other view in a row
                // would throw.
                names.add(((ChordButton) row.getChildAt(i)).getChord().name);
            }
        }
        return names;
    }

    private static List<String> names(List<Chord> chords) {
        List<String> names = new ArrayList<>();
        for (Chord chord : chords) {
            names.add(chord.name);
        }
        return names;
    }

    private static List<String> setNames(App app) {
        List<String> names = new ArrayList<>();
        for (ChordGroup set : app.game.getChordGroups()) {
            names.add(set.getName());
        }
        return names;
    }

    private static List<Boolean> highlighted(App app) {
        ListView sets = app.controller().listView;
        List<Boolean> selected = new ArrayList<>();
        // getChildCount covers only the row views the ListView has created, that is the visible
        // rows.
        for (int i = 0; i < sets.getChildCount(); i++) {
            selected.add(sets.getChildAt(i).findViewById(R.id.setTextView).isSelected());
        }
        return selected;
    }
}
