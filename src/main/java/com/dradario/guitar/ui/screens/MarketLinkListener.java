/*
 * Sends a tap on the more-apps image to one of three store pages, chosen by which third of the
 * height the tap falls in.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;

class MarketLinkListener extends InputListener {

    final MoreAppsScreen screen;

    MarketLinkListener(MoreAppsScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // y is tested against 33% and 66% of screen height. Only the middle band depends on the
        // product, so guitar builds open a different page there than other builds. Every touch is
        // consumed.
        if (y < GuitarGame.screenHeight * 0.33f) {
            screen.getGame().getPlatform().openUrl("market://details?id=com.example.drums");
        } else if (y < GuitarGame.screenHeight * 0.66f) {
            if (ProductConfig.isGuitar()) {
                screen.getGame().getPlatform().openUrl("market://details?id=com.example.ukulele");
            } else {
                screen.getGame().getPlatform().openUrl("market://details?id=com.example.guitar");
            }
        } else {
            screen.getGame().getPlatform().openUrl("market://details?id=com.example.tuner");
        }
        return true;
    }

}
