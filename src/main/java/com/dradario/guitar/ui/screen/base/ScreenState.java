package com.dradario.guitar.ui.screen.base;

/**
 * Possible states of the screen during its life cycle
 * */

public enum ScreenState {
	/**
	 * Only updateLoading leaves PRELOADER, queuing the preloader atlas first.
	 */
	PRELOADER, 				// screen preloader
	LOADING, 				// screen loading
	MAIN,					// fully loaded screen
	LOADING_NEW_SCREEN,		// fully loaded screen but new screen is loading
	PAUSE,					// screen is paused
}
