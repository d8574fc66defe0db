// Stands in for android-all's EGLContextImpl, whose GLImpl field needs native GL that Robolectric lacks.
// EGL10.EGL_NO_CONTEXT is built from it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    /**
     * The handle is ignored; android-all stores it and compares it in equals.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
