/*
 * Builds the settings menu: two panels that choose the main or black background, an animation
 * toggle and, where the settings report support, a vibration toggle. initStage creates these
 * widgets from the skin atlas and ETC1 textures. It gives each widget a listener that writes into
 * the shared PlayerSettings; the panel listeners also flip the other panel's checked state.
 * addActors then puts the widgets on the stage. Number-pad keys and BACK switch to other screens.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ToggleImage;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

public class MenuScreen extends BaseScreen {

    /**
     * These fields are package-private so the mode and animation listeners can check, uncheck or
     * animate the widgets.
     */
    ToggleImage mainPanel;
    ToggleImage blackPanel;
    ToggleImage animButton;
    private ToggleImage vibroButton;

    public MenuScreen(GuitarGame game) {
        super(game, ScreenType.SKIN);
        setScreenName("gfx/skin/skin.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Sound is off while this menu is shown; SoloScreen turns it back on in its own
        // initialize.
        getController().setSoundEnabled(false);
    }
    @Override
    protected void initStage() {
        GuitarGame game = getGame();
        AssetLoader assetLoader = getResources();
        setAtlas(assetLoader.getAtlas("gfx/skin/skin.pack"));


        boolean guitar = ProductConfig.isGuitar();
        PlayerSettings settings = game.getSettings();
        // main sets which panel starts checked, and blackPanel gets the opposite, so exactly one
        // starts selected.
        boolean main = settings.getBackgroundType() == BackgroundType.MAIN ? true : false;

        // In guitar builds the main panel sits at y 640 and the black panel at 0; other builds
        // swap them.
        final int mainPanelY = guitar ? 640 : 0;
        final int blackPanelY = guitar ? 0 : 640;
        // Both toggles start in the state stored in settings, and their listeners flip that state
        // on each click.
        animButton = new ToggleImage(
                50, 25,
                getAtlas().findRegion("button_anim_on"),
                getAtlas().findRegion("button_anim_off"),
                settings.isAnimEnabled(),
                new AnimToggleListener(this, settings));
        vibroButton = new ToggleImage(
                50, 1047,
                getAtlas().findRegion("button_vibro_on"),
                getAtlas().findRegion("button_vibro_off"),
                settings.isVibroEnabled(),
                new VibroToggleListener(this, settings));


        Texture mainTx = Utils.loadEtc1Texture("gfx\\skin\\main.etc1");
        Texture mainSelectedTx = Utils.loadEtc1Texture("gfx\\skin\\main_selected.etc1");
        Texture blackTx = Utils.loadEtc1Texture("gfx\\skin\\black.etc1");
        Texture blackSelectedTx = Utils.loadEtc1Texture("gfx\\skin\\black_selected.etc1");
        assetLoader.register(mainTx);
        assetLoader.register(mainSelectedTx);
        assetLoader.register(blackTx);
        assetLoader.register(blackSelectedTx);
        // The selected image comes first and the plain one second, the same on-then-off order the
        // atlas buttons use.
        mainPanel = new ToggleImage(
                0, mainPanelY,
                new Image(mainSelectedTx),
                new Image(mainTx),
                main,
                new MainModeListener(this, settings));
        blackPanel = new ToggleImage(
                0, blackPanelY,
                new Image(blackSelectedTx),
                new Image(blackTx),
                !main,
                new BlackModeListener(this, settings));

    }
    @Override
    protected  void setupInput() {
        // The stage goes into the multiplexer first, so its widgets get input before this screen's
        // own handlers.
        InputMultiplexer mux = new InputMultiplexer();
        mux.addProcessor(getStage());
        mux.addProcessor(this);
        Gdx.input.setInputProcessor(mux);
    }

    @Override
    protected void addActors() {
        Stage stage = getStage();
        stage.addActor(mainPanel);
        stage.addActor(blackPanel);
        stage.addActor(animButton);
        // The vibration toggle is always built in initStage but only added to the stage when
        // vibration is supported.
        if (getGame().getSettings().isVibroSupported())
            stage.addActor(vibroButton);
    }

    /**
     * Drawing goes through updateLoading with this screen's atlas name. hide unloads the same
     * atlas, so both names must stay equal to the one given to setScreenName.
     */
    public void render(float delta) {
        super.updateLoading(delta, "gfx/skin/skin.pack");
    }

    public void hide() {
        getResources().unloadAtlas("gfx/skin/skin.pack");
        super.hide();
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean b = true;
        // Number-pad keys jump straight to other screens, and NUMPAD_6 opens a fresh MenuScreen.
        // Keys not handled here go to the base class, and its result is returned.
        switch (keycode) {

            case Input.Keys.NUMPAD_1:		openScreen(new MainScreen	(getGame()));		break;
            case Input.Keys.NUMPAD_3:		openScreen(new MoreAppsScreen(getGame()));break;
            case Input.Keys.NUMPAD_5:		openScreen(new SetsScreen	(getGame()));		break;
            case Input.Keys.NUMPAD_4:      openScreen(new SoloScreen(getGame())); break;
            case Input.Keys.NUMPAD_6:		openScreen(new MenuScreen	(getGame()));		break;

            // BACK dismisses the menu on the controller before returning to the main screen.
            case Input.Keys.BACK:
                getController().dismissMenu();
                openScreen(new MainScreen(getGame()));
                break;

            default:
                b = super.keyDown(keycode);
                break;
        }
        return  b;

    }


    @Override
    public void openScreen(BaseScreen screen) {
        super.openScreen(screen);
        // After the switch, the controller is asked to show the mode for this screen's own type
        // (SKIN), not the type of the screen being opened.
        getController().showMode(getScreenType());
    }

}
