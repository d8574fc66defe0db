/*
 * Controller base that accepts sound and mode changes and ignores both, leaving screen ids and
 * touch handling to subclasses.
 */
package com.dradario.guitar;

import android.annotation.SuppressLint;

import com.dradario.guitar.ui.screen.base.ScreenType;

@SuppressLint("NewApi")
public abstract class PlatformController extends ChordController {

    public PlatformController(BaseAndroidActivity activity) {

        super(activity);
    }

    @Override
    public synchronized void setSoundEnabled(boolean enabled) {}

    @Override
    public synchronized void showMode(ScreenType type){}

}
