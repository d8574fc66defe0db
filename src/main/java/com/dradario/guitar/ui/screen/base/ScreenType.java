package com.dradario.guitar.ui.screen.base;

/**
 * Types of all possible screen
 * */

public enum ScreenType {
    PRELOADER,
    MAIN,
    SOLO,
    CHORDS,
    SETS,
    /**
     * openScreen queues no atlas when the next screen is MORE_APPS.
     */
    MORE_APPS,
    SKIN,
    UNKNOWN
}
