package com.dortara.uhl.internal;

import android.content.Context;

public final class ImmVibe implements VibeDevice {

    static  {
        // Loads CUHL first and falls back to ImmEmulatorJ. If both fail, the error is only
        // printed, so the class still loads and each native call throws UnsatisfiedLinkError
        // later.
        try {
            System.loadLibrary("CUHL");
        }
        catch (UnsatisfiedLinkError e) {
            try {
                System.loadLibrary("ImmEmulatorJ");
            }
            catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
            }
        }
    }

    private static ImmVibe instance = null;

    /**
     * Lazily creates the single instance. Only the first caller's context reaches native
     * initialization, and contexts passed later are ignored.
     */
    public static synchronized ImmVibe getInstance(Context context) {
        if (null == instance) {
            instance = new ImmVibe(context);
        }
        return instance;
    }

    /**
     * Never creates the instance, so this returns null until getInstance has run.
     */
    public static synchronized ImmVibe peekInstance() {
        if (null == instance) {
            return null;
        }
        else {
            return instance;
        }
    }

    /**
     * Runs native initialization when the singleton is built, but initialize is public and can
     * still be called again directly.
     */
    private ImmVibe(Context context) {
        initialize(context);
    }

    private native void Initialize2(Context context);

    private native int GetDeviceCount();

    private native int OpenDevice2(int deviceIndex);

    private native int OpenCompositeDevice2(int[] handleArray, int handleCount);

    private native int PlayUHLEffect(int deviceHandle, int effectIndex);

    /**
     * Play the UHL effect with the given {@code effectIndex} on the device identified by the given
     * {@code deviceHandle}.
     *
     * @param deviceHandle
     *          The device handle value assigned to a device by the {@code openDevice} method.
     * @param effectIndex
     *          The index of the UHL effect which will be played.
     * @return The result code of the native call.
     */
    @Override
    public int playEffect(int deviceHandle, int effectIndex) {
        return PlayUHLEffect(deviceHandle, effectIndex);
    }

    /**
     * Initialize the device manager.
     *
     * @param context
     *          The Android Context.
     */
    public void initialize(Context context) {
        Initialize2(context);
    }

    /**
     * Get the number (count) of the available Immersion devices.
     */
    @Override
    public int countDevices() {
        return GetDeviceCount();
    }

    /**
     * Create the Device and open the communication with the device.
     *
     * @param deviceIndex
     *          Index of the device to open.
     * @return The device handle value assigned to the device or error code otherwise.
     */
    @Override
    public int openDevice(int deviceIndex) {
        return OpenDevice2(deviceIndex);
    }

    /**
     * Create an UHL Composite Device and open the communication with the physical device.
     *
     * @param deviceCount
     *          Number of devices passed to the native call.
     * @return The device handle value assigned to the device or error code otherwise.
     */
    @Override
    public int openCompositeDevice(int deviceCount) {
        return OpenCompositeDevice2(null, deviceCount);
    }

}
