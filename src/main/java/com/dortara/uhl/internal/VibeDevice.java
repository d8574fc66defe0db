/*
 * Contract for counting and opening haptic devices, singly or combined, and for playing an indexed
 * effect on an opened handle.
 */
package com.dortara.uhl.internal;

/**
 * A device manager that opens haptic devices and plays UHL effects on them.
 */
public interface VibeDevice {
    int playEffect(int deviceHandle, int effectIndex);

    int countDevices();

    int openDevice(int deviceIndex);

    int openCompositeDevice(int deviceCount);
}
