/*
 * Lazily created singleton that queues sound files on the game's AssetManager and plays them by
 * name. init must run first to set the asset manager and, on desktop, the sound directory.
 * getSound and playSound take names relative to that directory, and a sound that is not loaded is
 * printed and skipped.
 */
package com.dradario.guitar.util.data;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Timer;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.FileUtils;

public class SoundManager {
	
	private static volatile SoundManager instance;
	
	private AssetManager assets;
	
	private String soundDir = "sfx/";
	
	private boolean introPlayed = false;
	
	private volatile Timer timer = new Timer();

	private SoundManager() {
	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			synchronized (SoundManager.class) {
				if (instance == null) {
					instance = new SoundManager();
				}
			}
		}
		return instance;
	}
	
	public void init(GuitarGame game) {
		assets = game.getAssetManager();
		
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			soundDir = "./bin/sfx/";
		}
	}
	
	public void loadAll() {
		FileHandle[] files = Gdx.files.internal(soundDir).list();
		
		loadSound(soundDir + "intro.ogg");
		for (int i = 0; i < files.length - 1; i++) {
			loadSound(soundDir + files[i].name());
		}
	}
	
	public void loadSound(String name) {
		assets.load(name, Sound.class);
	}
	
	public Sound getSound(String name) {
		Sound sound = null;
		try {
			sound = assets.get(soundDir + name, Sound.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sound;
	}
	
	public void playIntro() {
		if (!introPlayed) {
			playSound("intro.ogg");
			introPlayed = true;
		}
	}
	
	/**
	 * Pending tasks are cleared first, so a new chord cuts off the rest of the previous one. For 4
	 * strings, down strokes play strings 3, 2, 1, 0 at 0, 0.22, 0.44 and 0.66 s, then up strokes
	 * play strings 0 to 3 at 0.88, 0.891, 0.902 and 0.913 s.
	 */
	public void scheduleChordSounds(Chord chord, BackgroundType theme) {
		timer.clear();

		final int len = chord.stringSounds.length;

		// Each string is scheduled twice: a strum down, then a quick strum up
		for (int i = 0; i < len; i++) {
			String st = chord.stringSounds[i];

			timer.scheduleTask(new SoundTask(this, st, theme), (len - 1 - i) * 0.22f);
			timer.scheduleTask(new SoundTask(this, st, theme), len * 0.22f + (i * 0.011f));
		}
	}
	
	public void playForTheme(String name, BackgroundType theme) {
		if (!FileUtils.isEmpty(name)) {
			// The BLACK theme swaps the suffix, so "e.ogg" becomes "e_b.ogg".
			playSound(theme == BackgroundType.BLACK ? name.replace(".ogg", "_b.ogg") : name);
		}
	}
	
	public void playSound(String name) {
		Sound snd = getSound(name);
		if (snd != null) {
			snd.play();
		}
	}
}
