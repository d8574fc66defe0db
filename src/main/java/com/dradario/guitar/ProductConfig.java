/*
 * Process-wide edition and debug flags, defaulting to the free guitar and false; startGame
 * overwrites the edition, and isGuitar and isUkulele each test a free and full pair.
 */
package com.dradario.guitar;

public class ProductConfig {

    public static ProductType edition;
    public static boolean debug;

    static {

        edition = ProductType.GUITAR_FREE;
        debug = false;

    }

    public static boolean isGuitar() {

        return edition == ProductType.GUITAR_FULL || edition == ProductType.GUITAR_FREE;

    }

    public static boolean isUkulele() {

        return edition == ProductType.UKULELE_FULL || edition == ProductType.UKULELE_FREE;

    }

    public static boolean isDebug() {
        return debug;
    }
}
