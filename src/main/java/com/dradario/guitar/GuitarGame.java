package com.dradario.guitar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.util.data.SoundManager;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

/**
 * Forwards lifecycle calls to the current screen. Every hook does nothing while no screen is set.
 */
public class GuitarGame implements ApplicationListener {

    protected LicenseType mode;
    protected volatile Navigator platform;
    protected volatile AssetLoader database;
    protected volatile ChordRepository purchases;
    protected volatile AssetManager assets;
    protected volatile SoundManager audio;
    protected volatile BaseScreen currentScreen;
    protected volatile Preferences preferences;
    protected volatile PlayerSettings settings;
    protected volatile Batch batch;
    protected volatile OrthographicCamera camera;
    protected String gameName;

    protected volatile ScreenType screenType;

    public GuitarGame(Navigator navigator) {
        this(navigator, LicenseType.FREE);
    }

    public GuitarGame(Navigator navigator, LicenseType mode) {

        this.platform = navigator;
        this.mode = mode;

        // The screen type stays UNKNOWN until a screen sets it.
        screenType = ScreenType.UNKNOWN;
    }

    @Override
    public void create() {

    }

    @Override
    public void dispose() {
        if (this.currentScreen != null) {
            this.currentScreen.hide();
        }

        // database must be non-null by the time dispose runs.
        database.dispose();
    }

    @Override
    public void render() {

        if (this.currentScreen != null) {

            this.currentScreen.render(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

        if (this.currentScreen != null) {

            // Pause also disposes the screen, so its resume must rebuild whatever dispose
            // released.
            this.currentScreen.pause();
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

    public String closeApp() {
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
        return purchases;
    }

    public PlayerSettings getSettings() {
        return settings;
    }

    public synchronized Navigator getPlatform() {
        return platform;
    }

}
