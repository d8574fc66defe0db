/*
 * Loads chord, tuning, note-sound and saved-set data into static collections, and persists user
 * chords and sets to preferences as JSON. Order matters: loadNoteSounds and loadGuitarStrings fill
 * the maps that loadChords, loadSavedSets and createRandomChord use to find each string's sound
 * file, taking the tuning's note name at the fret and then that note's file. init must come before
 * load, loadSavedSets and the preference methods, since they use the game. load reads chord rows
 * from a platform SQL connection, builds up to four voicings per row, and records basic chords and
 * note indexes. Most errors are printed and swallowed, which can leave collections partly filled.
 */
package com.dradario.guitar.util.data;

import com.badlogic.gdx.Preferences;
import com.google.gson.Gson;
import com.badlogic.gdx.math.MathUtils;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.ProductType;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.model.ChordInfo;
import com.dradario.guitar.model.ChordSlots;
import com.dradario.guitar.util.FileUtils;
import com.dradario.guitar.util.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChordRepository {

    /**
     * A note's position here is its semitone index, and findRootIndex maps a root name to it.
     */
    public static String[] NOTE_NAMES = new String[]{"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    public static final String[] BASIC_CHORD_NAMES = new String[]{"F", "Am", "Em", "C", "G"};

    private static volatile ChordRepository instance;

    private static volatile Chord defaultChord = new Chord(ProductConfig.edition);
    private static volatile ChordGroup currentSet = new ChordGroup();

    /**
     * Maps a note name, and its "_b" variant, to a sound file name; filled by loadNoteSounds.
     */
    private static volatile HashMap<String, String> noteSoundFiles = new HashMap<>();
    /**
     * Maps a note name to the position in allChords of the first chord whose name is exactly that
     * note.
     */
    private static volatile HashMap<String, Integer> noteIndexes = new HashMap<>();

    /**
     * One ChordSlots per string, whose names array gives the note at each fret.
     */
    private static volatile Vector<ChordSlots> guitarStrings = new Vector<>();
    private static volatile Vector<Chord> allChords = new Vector<>();
    private static volatile Vector<Chord> basicChords = new Vector<>();
    /**
     * The loaders replace these vectors instead of clearing them, so a reference obtained earlier
     * keeps its old contents.
     */
    private static volatile Vector<ChordGroup> savedSets = new Vector<>();

    private boolean sixStrings;
    private GuitarGame game;

    private ChordRepository() {
    }

    public static ChordRepository getInstance() {
        ChordRepository localInstance = instance;
        if (localInstance == null) {
            synchronized (ChordRepository.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ChordRepository();
                }
            }
        }
        return localInstance;
    }

    public void init(GuitarGame game) {
        this.game = game;
        sixStrings = ProductConfig.isGuitar();
    }

    public void load(ProductType productType) {
        loadChords(productType);
    }

    private void loadChords(ProductType productType) {
        Connection conn = null;
        ResultSet rs = null;

        try {
            if (allChords.size() > 0) {
                allChords = new Vector<>();
            }

            if (basicChords.size() > 0) {
                basicChords = new Vector<>();
            }

            // Rebuilt on every load and later pointed at basicChords.
            currentSet = new ChordGroup();

            // default chords
            for (int i = 0; i < defaultChord.strings.length; i++) {
                defaultChord.strings[i].setFret(0);
            }

            for (int i = 0; i < defaultChord.stringSounds.length; i++) {
                defaultChord.stringSounds[i] = noteSoundFiles.get(getGuitarStrings().get(i).names[0]);
            }

            // A null connection skips the whole query, leaving allChords and basicChords empty.
            conn = game.getPlatform().getConnection();

            if (conn != null) {
                Statement stmt = conn.createStatement();
                // Ordering by id keeps allChords in table order, which the positions stored in
                // noteIndexes rely on.
                rs = stmt.executeQuery("SELECT * FROM chord order by id");

                if (rs != null) {

                    // pick slots for chord strings
                    int slotsCount;

                    if (sixStrings) {
                        slotsCount = 6;
                    } else {
                        slotsCount = 4;
                    }

                    int cols;

                    // Each row holds the name in column 2, the root in column 3 and the
                    // alternative name in column 5. From column 6 come up to four voicings, each
                    // made of slotsCount fret columns followed by slotsCount finger columns. With
                    // six strings the voicings start at columns 6, 18, 30 and 42; with four
                    // strings at 6, 14, 22 and 30.
                    while (rs.next()) {
                        rs.getString(3);
                        String altName = rs.getString(5);
                        cols = 6;

                        for (int i = 0; i < 4; i++) {
                            // A voicing exists only when its first column is non-empty; skipped
                            // voicings still advance cols at the end of the loop.
                            if (!FileUtils.isEmpty(rs.getString(cols))) {
                                Chord chord = new Chord(productType);

                                // Each voicing gets a fresh id, so ids differ from one load to the
                                // next.
                                chord.id = Utils.nextId();
                                chord.name = rs.getString(2);
                                chord.root = rs.getString(3);
                                chord.altName = altName;

                                for (int k = 0; k < slotsCount; k++) {
                                    // Frets are stored from the last string to the first: with six
                                    // strings and cols 6, string 0 reads column 11 and string 5
                                    // reads column 6. The finger for the same string is slotsCount
                                    // columns further on.
                                    int column = cols + slotsCount - (k + 1);

                                    String fretId = rs.getString(column);
                                    chord.strings[k].setFret(parseFret(fretId));

                                    int currentFret = chord.strings[k].getFret();
                                    if (currentFret != -1) {
                                        // parseFret marks "s"-prefixed frets by adding 100, so the
                                        // offset is removed before the fret indexes the tuning
                                        // names, e.g. 103 becomes 3; a name missing from
                                        // noteSoundFiles gives a null sound.
                                        if (currentFret > 100) {
                                            currentFret -= 100;
                                        }
                                        chord.stringSounds[k] = noteSoundFiles.get(getGuitarStrings().get(k).names[currentFret]);
                                    }

                                    String fingerId = rs.getString(column + slotsCount);
                                    chord.strings[k].setFinger(parseFinger(fingerId));
                                }

                                getAllChords().add(chord);

                                // Only a row's first voicing (cols 6) can become a basic chord.
                                if (cols == 6) {
                                    for (int k = 0; k < BASIC_CHORD_NAMES.length; k++) {
                                        if (BASIC_CHORD_NAMES[k].equals(chord.name)) {
                                            basicChords.add(chord);
                                        }
                                    }
                                }

                                for (int k = 0; k < NOTE_NAMES.length; k++) {
                                    // The containsKey check keeps the first matching chord's
                                    // position; this map is not reset by load, so entries from an
                                    // earlier load remain.
                                    if (NOTE_NAMES[k].equals(chord.name) && !noteIndexes.containsKey(chord.name)) {
                                        noteIndexes.put(chord.name, allChords.indexOf(chord));
                                    }
                                }
                            }

                            cols += slotsCount * 2;
                        }
                    }

                    // Sets loaded before this call take their ids from equal chords in allChords,
                    // so id comparisons such as containsChord still match after new ids are
                    // issued.
                    for (int i = 0; i < savedSets.size(); i++) {
                        for (Chord c : savedSets.get(i).getChords()) {
                            try {
                                // update chords id's
                                if (allChords.contains(c)) {
                                    c.id = allChords.get(allChords.indexOf(c)).id;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    currentSet.setName("default");
                    // currentSet shares the basicChords vector itself, not a copy.
                    currentSet.setChords(basicChords);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A value starting with "*" gives -1 (no fret) and a single character is parsed directly. A
     * longer value is parsed as an integer if possible; otherwise its first character is dropped
     * and 100 is added if that character was "s". For example "12" gives 12, "s5" gives 105 and
     * "x5" gives 5; null or "" throws.
     */
    private int parseFret(String data) {
        char firstChar = data.charAt(0);
        int length = data.length();
        int result;
        if (firstChar == '*') {
            result = -1;
        } else if (length > 1) {
            try {
                result = Integer.valueOf(data);
            } catch (Exception ex) {
                result = Integer.valueOf(data.substring(1, length));
                if (firstChar == 's') {
                    result += 100;
                }
            }
        } else {
            result = Integer.valueOf(data);
        }

        return result;
    }

    private int parseFinger(String data) {
        // Null or empty gives -1; any other non-numeric text throws NumberFormatException.
        return FileUtils.isEmpty(data) ? -1 : Integer.valueOf(data);
    }

    // this is data to create sounds of guitar notes
    public void loadNoteSounds() {
        try {
            if (noteSoundFiles.size() > 0) {
                noteSoundFiles = new HashMap<>();
            }

            // Expects a top-level object keyed by note name whose object values hold "id" and
            // "filename"; other values are skipped. If readFile returned "", the constructor
            // throws JSONException, which is caught and leaves the map empty.
            final JSONObject json = new JSONObject(FileUtils.readFile("data/notes_sounds.json").trim());
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String name = it.next();
                Object value = json.get(name);
                if (value instanceof JSONObject) {
                    JSONObject childJson = (JSONObject) value;
                    ChordInfo obj = new ChordInfo();
                    obj.name = name;
                    obj.index = Integer.valueOf(childJson.getString("id"));
                    obj.text = childJson.getString("filename");

                    noteSoundFiles.put(obj.name, obj.text);
                    // Each note also gets a "_b" entry, for example "E" with "e.ogg" adds "E_b"
                    // with "e_b.ogg".
                    noteSoundFiles.put(obj.name + "_b", obj.text.replace(".ogg", "_b.ogg"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // this is the settings of notes of guitar (tuning)
    public void loadGuitarStrings() {
        try {
            if (guitarStrings.size() > 0) {
                guitarStrings = new Vector<>();
            }

            // Expects an array with one inner array per string, listing note names by fret. An
            // inner array longer than cs.names throws ArrayIndexOutOfBoundsException, which is not
            // caught here.
            final JSONArray json = new JSONArray(FileUtils.readFile("data/notes_guitar.json").trim());

            for (int i = 0; i < json.length(); i++) {
                JSONArray j = json.getJSONArray(i);

                ChordSlots cs = new ChordSlots();
                for (int k = 0; k < j.length(); k++) {
                    cs.names[k] = j.getString(k);
                }
                guitarStrings.add(cs);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // these are saved built-in sets
    public void loadSavedSets() {
        try {
            int i;
            if (savedSets.size() > 0) {
                savedSets = new Vector<>();
            }

            // Sets stored in preferences take precedence; the built-in file is read only when none
            // are stored.
            savedSets = loadAddedSets();

            if (savedSets == null || savedSets.size() == 0) {
                // Expects an object keyed by set name, each value an array of chord objects with
                // "name", "alt", "strings" and "fingers".
                JSONObject json = new JSONObject(FileUtils.readFile("data/saved_chords.json").trim());
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String name = it.next();
                    ChordGroup set = new ChordGroup();
                    set.setName(name);

                    Object value = json.get(name);

                    if (value instanceof JSONArray) {
                        JSONArray data = (JSONArray) value;
                        JSONArray s;
                        JSONObject c;
                        Vector<Chord> chords = new Vector<>();
                        for (i = 0; i < data.length(); i++) {
                            c = data.getJSONObject(i);
                            // No id is assigned here; a later loadChords copies ids from equal
                            // chords in allChords.
                            Chord chord = new Chord(ProductConfig.edition);
                            chord.name = (String) c.get("name");
                            chord.altName = (String) c.get("alt");

                            s = (JSONArray) c.get("strings");
                            JSONArray f = (JSONArray) c.get("fingers");

                            for (int k = 0; k < s.length(); k++) {
                                String data1 = s.getString(k);
                                // "fingers" must have at least as many entries as "strings", or
                                // getString throws JSONException.
                                String data2 = f.getString(k);
                                // Frets here must be plain integers; the '*' and 's' forms handled
                                // by parseFret throw. Only JSONException is caught in this method.
                                int fret = Integer.valueOf(data1);
                                int finger = parseFinger(data2);
                                chord.strings[k].setFret(fret);
                                chord.strings[k].setFinger(finger);
                                if (fret != -1) {
                                    if (fret > 100) {
                                        fret -= 100;
                                    }
                                    chord.stringSounds[k] = noteSoundFiles.get(getGuitarStrings().get(k).names[fret]);
                                }
                            }
                            chords.add(chord);
                        }
                        set.setChords(chords);
                    }
                    savedSets.add(set);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Runs even after a JSON error, passing whatever sets were built so far, as a copy
        // separate from savedSets.
        game.setChordGroups(new Vector<>(savedSets));
    }

    /**
     * Reads a JSON chord list from "added_chords". Missing, unparseable or empty data falls back
     * to a copy of the basic chords, and each chord equal to one in allChords takes that chord's
     * current id.
     */
    public Vector<Chord> loadAddedChords() {
        Vector<Chord> list = null;
        try {
            String data = game.getPreferences().getString("added_chords", "");
            if (!FileUtils.isEmpty(data)) {
                Gson builder = new Gson();
                list = builder.fromJson(data, new ChordListType(this).getType());
                if (list.size() <= 0) {
                    list = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (list == null || list.size() == 0) {
            list = new Vector<>(basicChords);
        }

        for (Chord c : list) {
            if (allChords.contains(c)) {
                c.id = allChords.get(allChords.indexOf(c)).id;
            }
        }
        return list;
    }

    public Vector<ChordGroup> loadAddedSets() {
        Preferences pref = game.getPreferences();
        Vector<ChordGroup> sets = new Vector<ChordGroup>();
        try {
            // Sets are stored under "added_sets0" up to "added_sets" + (count - 1), and blank
            // entries are skipped. Any exception stops reading and returns the sets parsed so far.
            int count = pref.getInteger("added_sets_count", 0);
            if (count > 0) {
                String data;
                for (int i = 0; i < count; i++) {
                    data = pref.getString("added_sets" + i, "");
                    if (!FileUtils.isEmpty(data)) {
                        Gson builder = new Gson();
                        sets.add(builder.fromJson(data, new ChordSetType(this).getType()));
                    }
                }
            }
        } catch (Exception ex) {
            // exceptions are ignored
        }

        return sets;
    }

    /**
     * Writes chords and sets independently, and a null argument leaves that stored value as it
     * was. Saving fewer sets lowers the count, so keys beyond it stay stored but loadAddedSets
     * ignores them.
     */
    public void saveAll(Vector<Chord> list, Vector<ChordGroup> sets) {
        Preferences pref = game.getPreferences();
        try {
            if (list != null) {
                Gson builder = new Gson();
                pref.putString("added_chords", builder.toJson(list));
                // flush commits the pending preference changes to storage.
                pref.flush();
            }

            if (sets != null) {
                int count = sets.size();
                pref.putInteger("added_sets_count", count);
                for (int i = 0; i < count; i++) {
                    Gson builder = new Gson();
                    String data = builder.toJson(sets.get(i));
                    pref.putString("added_sets" + i, data);
                }
                pref.flush();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean containsChord(Chord chord, Vector<Chord> list) {
        boolean contains = false;
        for (Chord o : list) {
            // Matches on id alone, so two chords with the same fingering but different ids count
            // as different.
            if (o.id == chord.id) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public int findRootIndex(Chord chord) {
        if (chord != null) {
            for (int i = 0; i < NOTE_NAMES.length; i++) {
                if (NOTE_NAMES[i].equals(chord.root)) {
                    return i;
                }
            }
        }

        // Both a null chord and an unknown root return 0, the same as "C".
        return 0;
    }

    public Chord createRandomChord(int minFret, int maxFret) {
        Chord chord = new Chord(ProductConfig.edition);
        chord.id = Utils.nextId();
        chord.name = "dummy chord";
        chord.altName = "fake chord";

        int stringCount = ProductConfig.isGuitar() ? 6 : 4;
        for (int i = 0; i < stringCount; i++) {
            // MathUtils.random(int, int) includes both ends, so the fret lies in [minFret,
            // maxFret]. Any fret that is not -1, after removing an offset over 100, must index the
            // tuning names, or the lookup throws.
            int fret = MathUtils.random(minFret, maxFret);
            chord.strings[i].setFret(fret);
            int currentFret = chord.strings[i].getFret();
            if (currentFret != -1) {
                if (currentFret > 100) {
                    currentFret -= 100;
                }
                chord.stringSounds[i] = noteSoundFiles.get(getGuitarStrings().get(i).names[currentFret]);
            }
            // Finger numbers are drawn from 1 to 5 inclusive.
            int finger = MathUtils.random(1, 5);
            chord.strings[i].setFinger(finger);
        }

        return chord;
    }

    public Vector<Chord> getAllChords() {
        // Returns the live vector, so callers see and can change the repository's own list.
        return allChords;
    }

    public HashMap<String, String> getNoteSounds() {
        return noteSoundFiles;
    }

    public Vector<ChordSlots> getGuitarStrings() {
        return guitarStrings;
    }

    public HashMap<String, Integer> getNoteIndexes() {
        return noteIndexes;
    }

    public Chord getDefaultChord() {
        return defaultChord;
    }

    public Vector<Chord> getBasicChords() {
        // Returns a copy, so callers cannot change basicChords through it.
        return new Vector<>(basicChords);
    }

    public ChordGroup getCurrentSet() {
        return currentSet;
    }
}
