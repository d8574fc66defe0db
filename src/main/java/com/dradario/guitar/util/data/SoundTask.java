/*
 * Timer task for one string sound: when it fires, it plays soundFile for the theme captured at
 * scheduling, through its SoundManager.
 */
package com.dradario.guitar.util.data;

import com.badlogic.gdx.utils.Timer;

class SoundTask extends Timer.Task {
	
	final SoundManager owner;

	BackgroundType theme;
	
	String soundFile;
	
	public SoundTask(SoundManager owner, String soundFile, BackgroundType theme) {
		super();
		
		this.owner = owner;
		this.theme = theme;
		this.soundFile = soundFile;
	}

	@Override
	public void run() {
		owner.playForTheme(soundFile, theme);
	}
}
