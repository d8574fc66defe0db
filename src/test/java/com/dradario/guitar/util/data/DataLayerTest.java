/*
 * Checks the phone program's data layer after a full start: the chord book read from the bundled
 * SQLite database, how frets are written, added chords and chord sets saved as JSON in libGDX
 * Preferences and loaded back, player settings, the sound manager, and when two chords count as
 * equal. All but the last test go through app.game's repository, preferences and settings, so they
 * need the preloader to have run. Chord equality is tested on chords built alone.
 */
package com.dradario.guitar.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.dradario.guitar.App;
import com.dradario.guitar.host.Run;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The data layer as the preloader sets it up for the phone program. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Run.PHONE)
public class DataLayerTest {

    /**
     * Chord names repeat at other positions on the neck, so the fret on one string picks the first
     * chord in book order that has both. Null comes back when there is none.
     */
    private static Chord find(ChordRepository repository, String name, int fret, int string) {
        for (Chord chord : repository.getAllChords()) {
            if (chord.name.equals(name) && chord.strings[string].getFret() == fret) {
                return chord;
            }
        }
        return null;
    }

    private static List<String> names(Vector<Chord> chords) {
        List<String> names = new ArrayList<>();
        for (Chord chord : chords) {
            names.add(chord.name);
        }
        return names;
    }

    @Test
    public void theRepositoryCopiesAndReadsTheBundledDatabase() throws Exception {
        App app = App.started();
        ChordRepository repository = app.game.getChordRepository();

        // A non-empty file at the app's database path shows that the bundled database was copied
        // before it was read.
        assertTrue(app.activity.get().getDatabasePath("chords.sqlite").length() > 0);
        assertEquals(41, repository.getAllChords().size());
        assertEquals(List.of("C", "Em", "F", "G", "Am"), names(repository.getBasicChords()));
        // getNoteIndexes maps each note name to a place in the full list, and the chord there must
        // bear that name.
        for (String note : ChordRepository.NOTE_NAMES) {
            assertEquals(note, repository.getAllChords().get(repository.getNoteIndexes().get(note)).name);
        }
        // Strings run A, E, C, G; each sound is the tuning's note at the string's fret.
        assertEquals(List.of("a4.ogg", "e4.ogg", "c4.ogg", "g4.ogg"), List.of(repository.getDefaultChord().stringSounds));
        Chord c = repository.getAllChords().get(0);
        // Chord 0 is C. A4 three frets up gives c5, and the open E, C and G strings keep the
        // default's e4, c4 and g4.
        assertEquals(List.of("c5.ogg", "e4.ogg", "c4.ogg", "g4.ogg"), List.of(c.stringSounds));
        assertEquals(3, c.strings[0].getFinger());
        assertEquals(-1, c.strings[1].getFinger());
    }

    @Test
    public void fretsReadAsMutedPlainOrOff() throws Exception {
        App app = App.started();
        ChordRepository repository = app.game.getChordRepository();
        // "*" mutes a string: no sound.
        Chord d = find(repository, "D", -1, 3);
        // A muted string has fret -1 and no sound at all, not an empty name.
        assertNull(d.stringSounds[3]);
        // "s3" is fret 3 shown off, 103, and sounds the tuning's fret 3.
        Chord f = find(repository, "F", 103, 0);
        assertEquals("c5.ogg", f.stringSounds[0]);
        assertEquals(2, f.strings[3].getFret());
    }

    @Test
    public void savedSetsAndAddedChordsRoundTripUnderTheAnnotatedNames() throws Exception {
        App app = App.started();
        ChordRepository repository = app.game.getChordRepository();
        Vector<ChordGroup> sets = app.game.getChordGroups();
        assertEquals(List.of("Basics", "Campfire", "Blues in A"), List.of(sets.get(0).getName(), sets.get(1).getName(), sets.get(2).getName()));
        assertEquals(List.of("C", "G", "Am", "F"), names(sets.get(0).getChords()));
        // The saved sets' chords take the ids of the same chords in the chord book.
        Chord am = sets.get(0).getChords().get(2);
        // indexOf matches by name and strings only, so the book's copy is found even if ids
        // differed, and the ids are then compared on their own.
        assertEquals(repository.getAllChords().get(repository.getAllChords().indexOf(am)).id, am.id);

        Vector<Chord> chords = new Vector<>(repository.getAllChords().subList(3, 6));
        repository.saveAll(chords, sets);
        Preferences preferences = app.game.getPreferences();
        // The stored JSON is checked for these exact keys, so renaming them fails here. Sets are
        // stored one per key, with the index after added_sets.
        assertTrue(preferences.getString("added_chords").contains("\"mPosition\":0"));
        assertTrue(preferences.getString("added_sets0").startsWith("{\"mName\":\"Basics\",\"mChords\":["));
        assertTrue(preferences.getString("added_sets0").contains("\"mFinger\":3"));

        Vector<Chord> loaded = repository.loadAddedChords();
        // Equality ignores ids, so the id of the first chord is compared separately to show it
        // survives the round trip.
        assertEquals(chords, loaded);
        assertEquals(chords.get(0).id, loaded.get(0).id);
        Vector<ChordGroup> loadedSets = repository.loadAddedSets();
        assertEquals(3, loadedSets.size());
        assertEquals("Blues in A", loadedSets.get(2).getName());
        assertEquals(sets.get(2).getChords(), loadedSets.get(2).getChords());
    }

    @Test
    public void storedValuesThatCannotBeReadFallBack() throws Exception {
        App app = App.started();
        ChordRepository repository = app.game.getChordRepository();
        Preferences preferences = app.game.getPreferences();
        // An empty string, an empty JSON array and text that is not JSON all give the basic chords
        // instead.
        for (String stored : new String[] {"", "[]", "not json"}) {
            preferences.putString("added_chords", stored);
            assertEquals(repository.getBasicChords(), repository.loadAddedChords());
        }
        // A background name that BackgroundType does not hold loads as MAIN.
        preferences.putString("guitar", "PURPLE");
        PlayerSettings settings = app.game.getSettings();
        settings.load(app.game);
        assertEquals(BackgroundType.MAIN, settings.getBackgroundType());
    }

    @Test
    public void settingsRoundTripThroughThePreferences() throws Exception {
        App app = App.started();
        PlayerSettings settings = app.game.getSettings();
        settings.setBackgroundType(BackgroundType.BLACK);
        settings.setAnimEnabled(false);
        settings.setVibroEnabled(true);
        settings.setRated(true);
        settings.setRateMe(7);
        settings.save();

        // Each setting that was saved is changed before load, so only a real read from the
        // preferences restores it.
        settings.setBackgroundType(BackgroundType.MAIN);
        settings.setAnimEnabled(true);
        settings.setVibroEnabled(false);
        settings.setRated(false);
        settings.load(app.game);
        assertEquals(BackgroundType.BLACK, settings.getBackgroundType());
        assertFalse(settings.isAnimEnabled());
        assertTrue(settings.isVibroEnabled());
        assertTrue(settings.isRated());
        assertEquals(7, settings.getRateMe());
        // Each load counts a start: this is the second, so no longer the first launch.
        assertFalse(settings.isFirstLaunch());
    }

    @Test
    public void everySoundIsQueuedAndLoaded() throws Exception {
        App.started();
        SoundManager sounds = SoundManager.getInstance();
        FileHandle[] files = Gdx.files.internal("sfx/").list();
        // All 62 files under sfx/ must be found in the sound manager under their bare names,
        // without the folder.
        assertEquals(62, files.length);
        for (FileHandle file : files) {
            assertTrue(file.name(), sounds.getSound(file.name()) != null);
        }
    }

    @Test
    public void chordsAreEqualByNameAndStringsAlone() {
        Chord a = new Chord(null);
        Chord b = new Chord(null);
        a.name = b.name = "Am";
        a.id = 1;
        b.id = 2;
        // id, altName and a sound differ, yet the two chords are equal and hash alike.
        a.altName = "A minor";
        a.stringSounds[0] = "a4.ogg";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.strings[0].setFinger(2);
        assertFalse(a.equals(b));
        // The finger is set back to -1 before the name changes, so each inequality comes from one
        // field only.
        b.strings[0].setFinger(-1);
        b.name = "A";
        assertFalse(a.equals(b));
    }
}
