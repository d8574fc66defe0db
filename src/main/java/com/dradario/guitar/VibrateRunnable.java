/*
 * Plays the vibration pattern once through the system Vibrator, since a repeat index of -1 stops
 * it from looping; posted by vibrate when no haptic player exists.
 */
package com.dradario.guitar;

import android.os.Vibrator;

class VibrateRunnable implements Runnable {

    final ChordController controller;

    VibrateRunnable(ChordController controller, long[] pattern){
        this.controller = controller;
        this.pattern = pattern;
    }

    private final long[] pattern;

    @Override
    public void run() {

        Vibrator v = (Vibrator) controller.activity.getSystemService(BaseAndroidActivity.VIBRATOR_SERVICE);

        v.vibrate(pattern, -1);
    }
}
