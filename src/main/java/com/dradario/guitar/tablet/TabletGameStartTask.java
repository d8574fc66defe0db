/*
 * Switches TabletGameActivity's static game to a newly built MoreAppsScreen when run.
 */
package com.dradario.guitar.tablet;

import com.dradario.guitar.ui.screen.main.MoreAppsScreen;

class TabletGameStartTask implements Runnable {
	final TabletGameActivity activity;

	TabletGameStartTask(TabletGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		TabletGameActivity.game.showScreen(new MoreAppsScreen(TabletGameActivity.game));
	}
}
