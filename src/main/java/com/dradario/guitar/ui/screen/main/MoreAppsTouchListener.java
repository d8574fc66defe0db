/*
 * Turns a touch into a store page chosen only by its x coordinate. It opens that URL through the
 * navigator and then passes the navigator a request code looked up from the same URL. Every touch
 * on the attached actor is consumed.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;

class MoreAppsTouchListener extends InputListener {
    final MoreAppsScreen screen;
    private Navigator navigator;
    private boolean guitar;

    public MoreAppsTouchListener(
            final MoreAppsScreen aScreen,
            Navigator navigator,
            boolean guitar
    ) {
        screen = aScreen;
        this.navigator = navigator;
        this.guitar = guitar;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // If screenWidth were 1280, the zone bounds would be 422.4 and 844.8. A touch at x 500
        // would then open the middle URL, and one at x 900 the last.
        openStore(storeUrlFor(x, isGuitar()));

        // Returning true claims the touch, so the event goes no further.
        return true;
    }

    private void openStore(String url) {
        // Opens the URL, then passes on the matching request code.
        getNavigator().openUrl(url);
        getNavigator().selectSet(requestCodeFor(url));
    }

    // The screen is split into three horizontal zones, one per promoted app
    private String storeUrlFor(float x, boolean guitar) {
        // Only the middle third depends on the edition flag: with guitar true it opens the ukulele
        // id, otherwise the guitar id.
        return (x < GuitarGame.screenWidth * 0.33f) ?
            "market://details?id=com.example.drumsapp" :
                (x < GuitarGame.screenWidth * 0.66f) ?
                    guitar ? "market://details?id=com.example.ukuleleapp" :
                        "market://details?id=com.example.guitarapp"
                : "market://details?id=com.example.tunerapp";
    }

    private int requestCodeFor(String url) {
        // Compares case-insensitively; both middle-zone URLs give 102, and a URL not listed gives
        // -1.
        return url.equalsIgnoreCase("market://details?id=com.example.drumsapp") ?
            100 : url.equalsIgnoreCase("market://details?id=com.example.ukuleleapp") ?
            102 : url.equalsIgnoreCase("market://details?id=com.example.guitarapp") ?
            102 : url.equalsIgnoreCase("market://details?id=com.example.tunerapp") ? 101 : -1;
    }

    private Navigator getNavigator() {
        return navigator;
    }

    private boolean isGuitar() {
        return guitar;
    }
}
