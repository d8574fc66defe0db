/*
 * Opens haptic device 0 once, when the player is built, through the ImmVibe instance, and plays
 * every effect on that one handle.
 */
package com.dortara.uhl;

import android.content.Context;

import com.dortara.uhl.internal.ImmVibe;
import com.dortara.uhl.internal.VibeDevice;

/**
 * Haptic player: opens the first device through ImmVibe and plays UHL effects on it.
 */
public class HapticPlayer {
    private final VibeDevice device;
    private final int deviceHandle;

    public HapticPlayer(Context context) {
        device = ImmVibe.getInstance(context);
        // The handle is kept for the player's whole life and reused by every playEffect call;
        // nothing here closes it.
        deviceHandle = device.openDevice(0);
    }

    /**
     * Plays the UHL effect with the given index.
     */
    public void playEffect(int effectIndex) {
        device.playEffect(deviceHandle, effectIndex);
    }
}
