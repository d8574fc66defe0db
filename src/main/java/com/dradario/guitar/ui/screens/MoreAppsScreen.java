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

/**
 * Full-screen image whose thirds open store pages through MarketLinkListener.
 */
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
        getController().setSoundEnabled(false);
    }

    @Override
    protected void initStage() {
        Texture texture = Utils.loadEtc1Texture("gfx\\more\\more.etc1");
        getResources().register(texture);
        image = new Image(texture);
        // Filling the parent makes the whole screen the tap target.
        image.setFillParent(true);
        image.addListener(new MarketLinkListener(this));
    }

    @Override
    protected void setupInput() {
        InputMultiplexer inputs = new InputMultiplexer();
        // The stage goes first so the image listener receives touches before this screen.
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
        // Passes an empty name, matching getScreenName.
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
    public boolean keyDown(int i) {
        // Every listed key is consumed; BACK and 145 both return to the main screen, and 149
        // reopens this screen.
        boolean handled = true;
        switch (i) {
            case Input.Keys.BACK:
                openScreen(new MainScreen(getGame()));
                break;
            // numpad key codes 145..150 switch screens
            case 145:
                openScreen(new MainScreen(getGame()));
                break;
            case 147:
                openScreen(new SetsScreen(getGame()));
                break;
            case 148:
                openScreen(new SoloScreen(getGame()));
                break;
            case 149:
                openScreen(new MoreAppsScreen(getGame()));
                break;
            case 150:
                openScreen(new MenuScreen(getGame()));
                break;
            default:
                handled = super.keyDown(i);
                break;
        }
        return handled;
    }

}
