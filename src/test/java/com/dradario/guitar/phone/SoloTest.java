/*
 * Plays the solo neck through touches on the phone screen and checks which note files play and
 * which neck cells show pressed. Taps, drags and two-finger events go through App or through
 * dispatchTouchEvent on the pump's view, each followed by a frame. openSolo clears the recorded
 * sounds, so every assertion counts only what the test itself played. Under the black background
 * each file name gains the _b suffix.
 */
package com.dradario.guitar.phone;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.ui.fretboard.NeckCellBase;
import com.dradario.guitar.ui.screens.SoloScreen;
import com.dradario.guitar.util.data.BackgroundType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The solo neck at its starting scroll: strings G, C, E, A from the left (x under 150, 330, 510,
 * then up to 630); fret 1 above y 190, then a fret per 148 units down to fret 7, and the open
 * string from y 945.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class SoloTest {

    @Test
    public void soloFromTheMenuPlaysEachCellsNoteAndTheSeekBarScrollsTheFrets() throws Exception {
        App app = App.started();
        openSolo(app);
        // Fret 1 of the A string (as4), then fret 1 of the C string (cs4).
        app.tap(560, 130);
        app.tap(240, 130);
        // The drag down the E column plays each fret once as the finger enters it. y 130 and 160
        // are both fret 1 (f4); the last cell entered, fret 6 (782 to 930), gives as4, for six
        // sounds in all.
        app.touch(ACTION_DOWN, 400, 130);
        for (int y = 160; y <= 880; y += 30) {
            app.touch(ACTION_MOVE, 400, y);
        }
        app.touch(ACTION_UP, 400, 880);
        // The seek bar (x 666 to 706) dragged up scrolls the neck to its end.
        app.touch(ACTION_DOWN, 686, 950);
        for (int y = 930; y >= 650; y -= 20) {
            app.touch(ACTION_MOVE, 686, y);
        }
        app.touch(ACTION_UP, 686, 650);
        // The same spot that played as4 now plays ds5, five semitones higher, because the neck has
        // been scrolled.
        app.tap(560, 130);

        assertEquals(List.of("sfx/as4.ogg", "sfx/cs4.ogg",
                "sfx/f4.ogg", "sfx/fs4.ogg", "sfx/g4.ogg", "sfx/gs4.ogg", "sfx/a4.ogg", "sfx/as4.ogg",
                "sfx/ds5.ogg"), app.sounds());
    }

    @Test
    public void columnsAndFretBandsMapToTheirNotesUnderTheBlackBackground() throws Exception {
        App app = App.started();
        app.game.getSettings().setBackgroundType(BackgroundType.BLACK);
        openSolo(app);
        // Each pair straddles a column edge: 145/155 give G then C, 325/335 give C then E, 505/515
        // give E then A. x 635 lies past the A column and plays nothing, so eleven taps give ten
        // sounds.
        for (int x : new int[] {145, 155, 325, 335, 505, 515, 635}) {
            app.tap(x, 130);
        }
        // On the A string: 185 is fret 1 (as4), 195 is fret 2 (b4), 940 is fret 7 (e5), and 950 is
        // the open string (a4).
        for (int y : new int[] {185, 195, 940, 950}) {
            app.tap(560, y);
        }
        assertEquals(List.of("sfx/gs4_b.ogg", "sfx/cs4_b.ogg", "sfx/cs4_b.ogg", "sfx/f4_b.ogg",
                "sfx/f4_b.ogg", "sfx/as4_b.ogg",
                "sfx/as4_b.ogg", "sfx/b4_b.ogg", "sfx/e5_b.ogg", "sfx/a4_b.ogg"), app.sounds());
    }

    @Test
    public void eachFingerPlaysAndPressesItsOwnCellsUntilItLifts() throws Exception {
        App app = App.started();
        SoloScreen solo = openSolo(app);
        fingers(app, ACTION_DOWN, 100, 130);
        // The action carries pointer index 1 in its index bits, so the second finger goes down
        // while the first stays down.
        fingers(app, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 130, 560, 130);
        // The first finger holds still while the second moves on to fret 2 of the A string.
        fingers(app, ACTION_MOVE, 100, 130, 560, 280);
        // Moving 10 units within the fret 2 cell plays nothing more, so this finger plays as4 then
        // b4 and no more.
        fingers(app, ACTION_MOVE, 100, 130, 560, 290);
        // Cells at x -20 (G) and 508 (A), y 1457 (fret 1) and 1307 (fret 2) of the neck.
        assertEquals(List.of("-20,1457", "508,1307"), pressed(solo));
        // Lifting pointer 1 clears only its own cell; the first finger's cell stays pressed.
        fingers(app, ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 130, 560, 290);
        assertEquals(List.of("-20,1457"), pressed(solo));
        fingers(app, ACTION_UP, 100, 130);
        assertEquals(List.of(), pressed(solo));
        // After both fingers are up, a new tap on the first cell plays gs4 again.
        app.tap(100, 130);

        assertEquals(List.of("sfx/gs4.ogg", "sfx/as4.ogg", "sfx/b4.ogg", "sfx/gs4.ogg"), app.sounds());
    }

    /** Opens solo from the main screen's menu popup, as a user does, and clears the sounds. */
    private static SoloScreen openSolo(App app) throws Exception {
        app.menu("Solo");
        SoloScreen solo = app.open(SoloScreen.class);
        app.sounds().clear();
        return solo;
    }

    /** One touch event of one or two fingers (pointer ids 0 and 1) at x, y pairs. */
    private static void fingers(App app, int action, float... xy) {
        // Coordinates come in pairs, so count is the number of fingers and pointer i gets id i.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // One event holds every pointer. The arguments after the coordinates are meta state,
        // button state, x and y precision 1, device id, edge flags, source and flags, all 0 apart
        // from the precisions.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        app.pump.view().dispatchTouchEvent(event);
        // The event is recycled once dispatched, then a frame runs so the screen handles the
        // touch.
        event.recycle();
        app.pump.frame();
    }

    /** The cells shown pressed, as x,y in the neck (scroll panel) or on the stage. */
    private static List<String> pressed(SoloScreen solo) {
        List<String> cells = new ArrayList<>();
        List<Actor> actors = new ArrayList<>();
        // Pressed cells may sit in the scroll panel or straight on the stage, so both are
        // searched; a cell counts as pressed only while visible.
        solo.getScrollPanel().getChildren().forEach(actors::add);
        solo.getStage().getActors().forEach(actors::add);
        for (Actor actor : actors) {
            if (actor instanceof NeckCellBase && actor.isVisible()) {
                cells.add((int) actor.getX() + "," + (int) actor.getY());
            }
        }
        return cells;
    }
}
