// Stands in for the GL10 that GLSurfaceView's GL thread hands to the renderer.
// libGDX only asks it for strings and the viewport; all real drawing goes through GLES20.
package com.dradario.guitar.host;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

final class Gl10 {
    /**
     * Every method but glGetString does nothing and returns null, unlike a real GL10.
     */
    static final GL10 INSTANCE = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getName().equals("glGetString")
                            ? ((int) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "")
                            : null);

    private Gl10() {
    }
}
