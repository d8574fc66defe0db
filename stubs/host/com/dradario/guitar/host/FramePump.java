// Stands in for GLSurfaceView's GL thread, which never calls the renderer under Robolectric:
// it hands libGDX's AndroidGraphics the surface and draws frames on request.
package com.dradario.guitar.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.android.controller.ActivityController;

public final class FramePump {
    private final AndroidGraphics graphics;

    /** Creates the surface of a resumed activity: the listener's create() and resize() run. */
    public FramePump(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        // The EGL config passed is null, where GLSurfaceView's GL thread hands the renderer a real
        // one.
        graphics.onSurfaceCreated(Gl10.INSTANCE, null);
        graphics.onSurfaceChanged(Gl10.INSTANCE, graphics.getWidth(), graphics.getHeight());
    }

    /** The libGDX game view, which takes the touches. */
    public View view() {
        return graphics.getView();
    }

    /** Runs what the main looper holds, then draws one frame: posted runnables, input and render(). */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        // Frames are drawn on the calling thread and only on request, whereas GLSurfaceView
        // renders on its own GL thread.
        graphics.onDrawFrame(Gl10.INSTANCE);
    }

    /** Draws frames, a few milliseconds apart, until the condition holds; fails after timeoutMillis. */
    public void framesUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no frame met the condition in " + timeoutMillis + " ms");
            }
            Thread.sleep(5);
        }
    }

    /** Dispatches one touch event (a MotionEvent action) at view coordinates, then draws the frame that reads it. */
    public void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** Finishes the activity and runs it to destroyed, drawing from another thread the frames its onPause waits for. */
    public void finishActivity(ActivityController<? extends AndroidApplication> controller) throws InterruptedException {
        controller.get().finish();
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread drawer = new Thread(() -> {
            while (!done.get()) {
                try {
                    graphics.onDrawFrame(Gl10.INSTANCE);
                    Thread.sleep(5);
                } catch (Throwable t) {
                    failure.compareAndSet(null, t);
                }
            }
        });
        drawer.start();
        try {
            controller.pause().stop().destroy();
        } finally {
            done.set(true);
            drawer.join();
        }
        if (failure.get() != null) {
            throw new AssertionError("a frame failed while the activity finished", failure.get());
        }
    }
}
