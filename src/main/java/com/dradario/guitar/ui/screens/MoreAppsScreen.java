/*
 * Shows one full-screen image whose taps open store pages through MarketLinkListener, and maps
 * keys to other screens. Sound is switched off on entry. Input goes to the stage first and then to
 * this screen, so the image's listener sees touches before the screen's own handlers.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.util.Utils;

public class MoreAppsScreen extends BaseScreen {

    private Image image;

    public MoreAppsScreen(GuitarGame game) {
        super(game, ScreenType.MORE_APPS);
        setScreenName("gfx/more/more.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Sound stays off while this screen is shown; MainScreen turns it back on in its own
        // initialize.
        getController().setSoundEnabled(false);
    }

    @Override
    protected void initStage() {
        Texture texture = Utils.loadEtc1Texture("gfx\\more\\more.etc1");
        getResources().register(texture);
        image = new Image(texture);
        // Filling the parent makes the listener cover the whole screen, so every tap lands in one
        // of its three bands.
        image.setFillParent(true);
        image.addListener(new MarketLinkListener(this));
    }

    @Override
    protected void setupInput() {
        InputMultiplexer inputs = new InputMultiplexer();
        // The stage comes before this screen so the image listener gets touches first.
        inputs.addProcessor(getStage());
        inputs.addProcessor(this);
        Gdx.input.setInputProcessor(inputs);
    }

    @Override
    protected void addActors() {
        getStage().addActor(image);
    }

    @Override
    public void render(float delta) {
        super.updateLoading(delta, "");
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public boolean keyDown(int keycode) {
        // Every listed key is consumed; BACK and NUMPAD_1 both return to the main screen, and NUMPAD_5
        // reopens this screen.
        boolean handled = true;
        switch (keycode) {
            case Input.Keys.BACK:
                openScreen(new MainScreen(getGame()));
                break;
            // numpad key codes 145..150 switch screens
            case Input.Keys.NUMPAD_1:
                openScreen(new MainScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_3:
                openScreen(new SetsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_4:
                openScreen(new SoloScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_5:
                openScreen(new MoreAppsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_6:
                openScreen(new MenuScreen(getGame()));
                break;
            default:
                handled = super.keyDown(keycode);
                break;
        }
        return handled;
    }

}
