/*
 * Lazily created singleton holding player preferences in memory. load copies values from the
 * game's Preferences and keeps that object; setters change only memory until save writes the
 * values back and flushes. Because preferences is set only in load, load must run before save or
 * getPreferences returns anything.
 */
package com.dradario.guitar.util.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dradario.guitar.GuitarGame;

public class PlayerSettings {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile PlayerSettings instance;

    private BackgroundType guitarTheme = BackgroundType.MAIN;

    private boolean hasMenuKey = false;

    private boolean animation = true;

    private boolean vibration = false;

    private boolean rated = false;

    private boolean firstLaunch = false;

    private boolean vibratorAvailable = true;

    private int rateMe = 0;

    private int tickCount = 0;

    private int banner = 0;

    private int appStart = 0;

    /**
     * Not loaded or saved, so getNoteDuration always returns this 3.
     */
    private long noteDuration = 3L;

    private Preferences preferences;

    private PlayerSettings() {
    }

    public static PlayerSettings getInstance() {
        if (instance == null) {
            synchronized (PlayerSettings.class) {
                if (instance == null) {
                    instance = new PlayerSettings();
                }
            }
        }
        return instance;
    }

    public void load(GuitarGame game) {
        Preferences prefs = game.getPreferences();

        vibration = prefs.getBoolean("vibration", false);
        rated = prefs.getBoolean("is_rated", false);
        rateMe = prefs.getInteger("rate_me", 0);
        banner = prefs.getInteger("banner", 0);
        // app_start counts launches: it is incremented on each load, so firstLaunch is true only
        // when nothing was stored before (0 becomes 1), and save persists the new count.
        appStart = prefs.getInteger("app_start", 0);
        appStart++;
        firstLaunch = appStart == 1;
        try {
            // A stored name that matches no BackgroundType constant falls back to MAIN.
            guitarTheme = BackgroundType.valueOf(prefs.getString("guitar"));
        } catch (IllegalArgumentException e) {
            guitarTheme = BackgroundType.MAIN;
        }
        // On the first run, animation is turned off for small screens
        if (rateMe == 0) {
            if (Gdx.graphics.getWidth() < 330 || Gdx.graphics.getHeight() < 490) {
                animation = false;
            }
        } else {
            animation = prefs.getBoolean("animation", true);
        }
        preferences = prefs;
    }

    /**
     * Writes seven values; hasMenuKey, firstLaunch, vibratorAvailable and noteDuration stay in
     * memory only.
     */
    public void save() {
        Preferences prefs = getPreferences();

        prefs.putString("guitar", guitarTheme.name());
        prefs.putInteger("rate_me", rateMe);
        prefs.putInteger("banner", banner);
        prefs.putInteger("app_start", appStart);
        prefs.putBoolean("is_rated", rated);
        prefs.putBoolean("animation", animation);
        prefs.putBoolean("vibration", vibration);

        prefs.flush();
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setRateMe(int val) {
        rateMe = val;
    }

    public boolean isRated() {
        return rated;
    }

    public void setRated(boolean val) {
        rated = val;
    }

    /**
     * Falls back to MAIN because setBackgroundType accepts null.
     */
    public BackgroundType getBackgroundType() {
        return guitarTheme != null ? guitarTheme : BackgroundType.MAIN;
    }

    public void setBackgroundType(BackgroundType guitarTheme) {
        this.guitarTheme = guitarTheme;
    }

    public boolean isAnimEnabled() {
        return animation;
    }

    public void setAnimEnabled(boolean animation) {
        this.animation = animation;
    }

    public boolean isVibroEnabled() {
        return vibration;
    }

    public void setVibroEnabled(boolean vibration) {
        this.vibration = vibration;
    }

    public int getRateMe() {
        return rateMe;
    }

    public long getNoteDuration() {
        return noteDuration;
    }

    public boolean hasMenuKey() {
        return hasMenuKey;
    }

    public void setHasMenuKey(boolean hasMenuKey) {
        this.hasMenuKey = hasMenuKey;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isVibroSupported() {
        return vibratorAvailable;
    }

    public void setVibratorAvailable(boolean vibratorAvailable) {
        this.vibratorAvailable = vibratorAvailable;
    }
}
