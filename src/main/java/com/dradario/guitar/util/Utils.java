/*
 * Shared helpers for unique ids, screen-relative sizing, camera unprojection, quiet closing and
 * ETC1 texture loading. The scaling methods multiply a value by the ratio of an actual size to a
 * design size; the width and height variants pass the screen dimensions held in GuitarGame as the
 * design size. nextId hands out ids from a process-wide atomic counter without locking.
 */
package com.dradario.guitar.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ETC1;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dradario.guitar.GuitarGame;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    /**
     * Starts at 1 and wraps back to 1, so ids range from 1 to 16777215 and 0 is never handed out.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    private static boolean initialized = false;

    /**
     * Compare-and-set loop: it reads the counter, computes the successor and retries if another
     * thread changed the counter in between, so concurrent callers get distinct ids until
     * wraparound. It returns the value before the increment; for example, with the counter at
     * 16777215 it returns 16777215 and resets the counter to 1.
     */
    public static int nextId() {
        int id;
        int next;
        do {
            id = idCounter.get();
            next = id + 1;
            // wraps around after 0xFFFFFF
            if (next > 16777215)
                next = 1;
        } while (!idCounter.compareAndSet(id, next));

        return id;
    }

    /**
     * Vertical space left on screen, for example screenHeight 720, height 100 and spaceToEdge 20
     * give 600; the result can be negative.
     */
    public static float remainingHeight(float height, float spaceToEdge) {
        return GuitarGame.screenHeight - height - spaceToEdge;
    }

    /**
     * The screen width is the design size here, so the result is value * actualSize / screenWidth,
     * rounded.
     */
    public static int scaleByWidth(float value, int actualSize) {
        return scaleValue(value, actualSize, GuitarGame.screenWidth);
    }

    public static int scaleByHeight(int value, int actualSize) {
        return scaleInt(value, actualSize, GuitarGame.screenHeight);
    }

    /**
     * The ratio is actualSize divided by designSize, e.g. actualSize 1280 with designSize 640
     * gives 2, so 10 becomes 20. An exact ratio of 1 only rounds.
     */
    public static int scaleValue(float value, int actualSize, int designSize) {
        // Multiplying by 1.0f forces float division; integer division would truncate 1280 / 1920
        // to 0.
        float ratio = actualSize / (1.0f * designSize);
        return (ratio == 1) ? Math.round(value) : Math.round(ratio * value);
    }

    public static int scaleInt(int value, int actualSize, int designSize) {
        float ratio = actualSize / (1.0f * designSize);
        return (ratio == 1) ? Math.round(value) : Math.round(ratio * value);
    }

    /**
     * Unprojects in place on a z = 0 vector, so the camera's viewport and matrices must be
     * current; the resulting z is dropped.
     */
    public static Vector2 unprojectToWorld(Camera camera, float screenX, float screenY) {
        Vector3 vector3 = new Vector3(screenX, screenY, 0.0f);
        camera.unproject(vector3);

        return new Vector2(vector3.x, vector3.y);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Decodes the ETC1 data into an RGB888 pixmap on the CPU and uploads it as a texture, then
     * disposes both the pixmap and the ETC1 data. The caller owns the returned texture and must
     * dispose it.
     */
    public static Texture loadEtc1Texture(String filename) {
        ETC1.ETC1Data tableTextureData = new ETC1.ETC1Data(Gdx.files.internal(filename));
        Pixmap pixmap = ETC1.decodeImage(tableTextureData, Pixmap.Format.RGB888);
        Texture t = new Texture(pixmap);
        pixmap.dispose();
        tableTextureData.dispose();
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        return t;
    }
}
