/*
 * libGDX application that owns the camera, sprite batch, managers and screen switching for the
 * app. create sizes the camera and shows a preloader. initManagers builds the preferences, assets,
 * settings, sound and chord repository singletons and must follow create, because it reads
 * gameName. showScreen moves the lifecycle from one screen to the next, and the game reaches the
 * Android side through the Navigator passed in.
 */
package com.dradario.guitar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;
import com.dradario.guitar.ui.neck.SelectionListener;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.main.PreloaderScreen;

import java.util.Vector;

/**
 * Forwards lifecycle calls to the current screen. Every hook does nothing while no screen is set.
 * Also holds the shared chord state: the current chord, the chord list, and the current and
 * available chord groups. Their accessors are synchronized on this game instance.
 */
public class GuitarGame implements ApplicationListener {

    /**
     * Chooses the app name and so the preferences file; defaults to FREE.
     */
    protected LicenseType mode;
    protected volatile Navigator platform;
    protected volatile AssetLoader assetLoader;
    protected volatile ChordRepository chordRepository;
    protected volatile AssetManager assets;
    protected volatile SoundManager audio;
    protected volatile BaseScreen currentScreen;
    protected volatile Preferences preferences;
    protected volatile PlayerSettings settings;
    protected volatile Batch batch;
    protected volatile OrthographicCamera camera;
    protected String gameName;

    /**
     * Type of the screen that showScreen last replaced.
     */
    protected volatile ScreenType previousScreenType;

    /**
     * Static virtual size of the camera, fixed by create.
     */
    public static int screenWidth, screenHeight;

    private volatile Chord currentChord;
    private volatile Vector<Chord> chordList;

    private volatile ChordGroup currentChordGroup;
    private volatile Vector<ChordGroup> chordGroups;

    private SelectionListener listener = null;

    public GuitarGame(Navigator navigator) {
        this(navigator, LicenseType.FREE);
    }

    public GuitarGame(Navigator navigator, LicenseType mode) {

        this.platform = navigator;
        this.mode = mode;

        // The previous screen type stays UNKNOWN until the first screen is replaced.
        previousScreenType = ScreenType.UNKNOWN;
    }

    @Override
    public void create() {
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        // The tablet activity sets debug, which gives a 1280x800 landscape size; the phone gets a
        // 720x1280 portrait size.
        // The camera below is built from these values.
        if (ProductConfig.isDebug()) {
            screenWidth = 1280;
            screenHeight = 800;
        } else {
            screenWidth = 720;
            screenHeight = 1280;
        }

        camera = new OrthographicCamera(screenWidth, screenHeight);
        // Flipping y puts the origin at the top left, so screens draw with y growing downward.
        camera.setToOrtho(true, screenWidth, screenHeight);

        batch = new SpriteBatch();

        gameName = getAppName();

        // The argument picks which PreloaderScreen to show. The tablet gets
        // ui.screen.main.PreloaderScreen and the phone gets ui.screens.PreloaderScreen.
        showScreen(createPreloaderScreen(ProductConfig.isDebug()));

        // The back key is caught so it reaches the app instead of closing it.
        Gdx.input.setCatchBackKey(true);
    }

    public void initManagers() {
        // Preferences are named after gameName, so this must run after create has set it.
        preferences = Gdx.app.getPreferences(getGameName());

        assets = new AssetManager();

        assetLoader = AssetLoader.getInstance();
        assetLoader.init(this);

        settings = PlayerSettings.getInstance();
        // Settings are loaded before the rating prompt reads the stored rate-me value.
        settings.load(this);
        getPlatform().promptRating(settings.getRateMe());

        audio = SoundManager.getInstance();
        audio.init(this);

        chordRepository = ChordRepository.getInstance();
        chordRepository.init(this);
    }

    public void showScreen(BaseScreen screen) {
        // The outgoing screen's type is saved in previousScreenType before it is paused, hidden
        // and disposed.
        if (currentScreen != null) {
            previousScreenType = currentScreen.getScreenType();
            currentScreen.pause();
            currentScreen.hide();
            currentScreen.dispose();
        }

        currentScreen = screen;
        if (currentScreen != null) {
            // The new screen is resumed, shown and then sized to the current backbuffer, so its
            // first render already knows the size.
            currentScreen.resume();
            currentScreen.show();
            currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        // Asks the JVM to collect what the old screen left behind.
        System.gc();
    }

    public BaseScreen createPreloaderScreen(boolean tablet) {
        return tablet ? new PreloaderScreen(this) : new com.dradario.guitar.ui.screens.PreloaderScreen(this);
    }

    private String getAppName() {
        // Both free license types map to the free name and both full types to the full one; this
        // name also names the preferences file.
        return mode == LicenseType.FREE || mode == LicenseType.FREE_NOT_GOOGLE_PLAY ? "RealGuitarFree" : "RealGuitar";
    }

    /**
     * Outside the sets screen, an absent or empty list is filled with the repository's basic
     * chords; on the sets screen the list is returned as it stands, possibly null.
     */
    public synchronized Vector<Chord> getChordList() {
        BaseScreen screen = getCurrentScreen();
        if ((screen == null) || (screen.getScreenType() != ScreenType.SETS)) {
            if ((chordList == null) || (chordList.size() == 0)) {
                chordList = getChordRepository().getBasicChords();
            }
        }
        return chordList;
    }

    public synchronized Vector<ChordGroup> getChordGroups() {
        return chordGroups;
    }

    public synchronized void setChordList(Vector<Chord> chordList) {
        this.chordList = chordList;
    }

    public synchronized Chord getCurrentChord() {
        return currentChord;
    }

    public synchronized void setCurrentChord(Chord currentChord) {
        this.currentChord = currentChord;
    }

    public synchronized void addChord(Chord chord) {
        // Goes through getChordList, so outside the sets screen an empty list is first filled with
        // the basic chords before the chord is appended and made current.
        getChordList().add(chord);
        currentChord = chord;
    }

    public synchronized ChordGroup getCurrentChordGroup() {
        return currentChordGroup;
    }

    public synchronized void setCurrentChordGroup(ChordGroup currentChordGroup) {
        this.currentChordGroup = currentChordGroup;
        // currentChordGroup must not be null; the chord list becomes the group's chords, so later
        // getChordList calls return them.
        this.chordList = currentChordGroup.getChords();
    }

    public synchronized void setChordGroups(Vector<ChordGroup> chordGroups) {
        this.chordGroups = chordGroups;
    }

    public SelectionListener getListener() {
        return listener;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispose() {
        if (this.currentScreen != null) {
            this.currentScreen.hide();
        }

        // assetLoader must be non-null by the time dispose runs.
        assetLoader.dispose();
    }

    @Override
    public void render() {

        if (this.currentScreen != null) {

            this.currentScreen.render(Gdx.graphics.getDeltaTime());
        }
    }

    /**
     * Size changes are not forwarded; screens are sized only when showScreen shows them.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

        if (this.currentScreen != null) {

            this.currentScreen.pause();
            // Pausing disposes the current screen as well as pausing it, while resume only resumes
            // it.
            this.currentScreen.dispose();
        }
    }

    @Override
    public void resume() {

        if (this.currentScreen != null) {

            this.currentScreen.resume();
        }
    }

    public synchronized BaseScreen getCurrentScreen() {
        return currentScreen;
    }

    public String getGameName() {
        return gameName;
    }

    public AssetManager getAssetManager() {
        return assets;
    }

    public SoundManager getSoundManager() {
        return audio;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public ChordRepository getChordRepository() {
        return chordRepository;
    }

    public PlayerSettings getSettings() {
        return settings;
    }

    public synchronized Navigator getPlatform() {
        return platform;
    }

}
