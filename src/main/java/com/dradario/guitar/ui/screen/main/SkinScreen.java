/*
 * Builds the settings toggles from the skin atlas and four ETC1 textures. Each toggle is wired to
 * a listener that writes PlayerSettings. The three package-private button fields are shared with
 * those listeners: one shakes animButton, and the mode listeners check and uncheck mainModeButton
 * and blackModeButton as a pair. In the guitar edition the main tile sits on the right half and
 * black on the left; other editions reverse this. openScreen adds a controller showMode call to
 * each switch, including those from keyDown.
 */
package com.dradario.guitar.ui.screen.main;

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

/**
 * Settings screen: main or black background, animation, and vibration (only when the device
 * supports it).
 */
public class SkinScreen extends BaseScreen {

    /**
     * Package-private so the mode listeners can check and uncheck them.
     */
    ToggleImage mainModeButton;
    ToggleImage blackModeButton;
    /**
     * AutoPlayToggleListener moves this button and returns it to (25, 682), so its position here
     * must stay in step with that listener.
     */
    ToggleImage animButton;
    /**
     * Always built, but put on the stage only when the settings report vibration as supported.
     */
    private ToggleImage vibroButton;

    public SkinScreen(GuitarGame game) {
        super(game, ScreenType.SKIN);
        setScreenName("gfx/tablet/skin/skin.pack");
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
        GuitarGame game = getGame();
        AssetLoader assetLoader = getResources();
        setAtlas(assetLoader.getAtlas("gfx/tablet/skin/skin.pack"));
        boolean guitar = ProductConfig.isGuitar();
        PlayerSettings settings = game.getSettings();
        // The starting state comes from saved settings; because the tiles get isMain and !isMain,
        // exactly one of them starts checked.
        final boolean isMain = settings.getBackgroundType() == BackgroundType.MAIN;
        // Each tile takes one half of the width, at x 0 or 640: the guitar edition gives mainX 640
        // and blackX 0, and other editions the reverse.
        final int mainX = guitar ? 640 : 0;
        final int blackX = guitar ? 0 : 640;

        animButton = new ToggleImage(25, 682, getAtlas().findRegion("button_anim_on"), getAtlas().findRegion("button_anim_off"),
                settings.isAnimEnabled(), new AutoPlayToggleListener(this, settings));
        vibroButton = new ToggleImage(1047, 682, getAtlas().findRegion("button_vibro_on"), getAtlas().findRegion("button_vibro_off"),
                settings.isVibroEnabled(), new VibroToggleListener(this, settings));


        Texture mainTexture = Utils.loadEtc1Texture("gfx\\tablet\\skin\\main.etc1");
        Texture mainSelectedTexture = Utils.loadEtc1Texture("gfx\\tablet\\skin\\main_selected.etc1");
        Texture blackTexture = Utils.loadEtc1Texture("gfx\\tablet\\skin\\black.etc1");
        Texture blackSelectedTexture = Utils.loadEtc1Texture("gfx\\tablet\\skin\\black_selected.etc1");

        assetLoader.register(mainTexture);
        assetLoader.register(mainSelectedTexture);
        assetLoader.register(blackTexture);
        assetLoader.register(blackSelectedTexture);

        // These toggles take Image actors instead of atlas regions, with the selected texture in
        // the same first place as the "on" regions above.
        mainModeButton = new ToggleImage(mainX, 0, new Image(mainSelectedTexture),
                new Image(mainTexture), isMain, new MainModeListener(this, settings));
        blackModeButton = new ToggleImage(blackX, 0, new Image(blackSelectedTexture),
                new Image(blackTexture), !isMain, new BlackModeListener(this, settings));

    }

    @Override
    protected void setupInput() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(getStage());
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    protected void addActors() {
        Stage stage = getStage();
        stage.addActor(mainModeButton);
        stage.addActor(blackModeButton);
        stage.addActor(animButton);

        if (getGame().getSettings().isVibroSupported()) {
            stage.addActor(vibroButton);
        }
    }

    /**
     * Both overrides are empty because each listener is handed to its button when built in
     * initStage.
     */
    @Override
    protected void bindListeners() {
    }

    @Override
    protected void unbindListeners() {
    }

    @Override
    public void render(float delta) {
        // The skin atlas path is passed to updateLoading on every frame.
        super.updateLoading(delta, "gfx/tablet/skin/skin.pack");
    }

    @Override
    public void hide() {
        // Unloads the skin atlas fetched in initStage before the base hide runs.
        getResources().unloadAtlas("gfx/tablet/skin/skin.pack");
        super.hide();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Listed keys return true, and NUMPAD_6 opens a fresh SkinScreen. Any other key goes to
        // BaseScreen.keyDown.
        boolean handled = true;
        switch (keycode) {
            case Input.Keys.BACK:
                // Only BACK dismisses the menu before leaving; the direct screen keys below do not.
                getController().dismissMenu();
                openScreen(new MainScreen(getGame()));
                break;
            // Key codes that switch directly between screens
            case Input.Keys.NUMPAD_1:
                openScreen(new MainScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_3:
                openScreen(new ChordsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_4:
                openScreen(new SoloScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_5:
                openScreen(new MoreAppsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_6:
                openScreen(new SkinScreen(getGame()));
                break;
            default:
                handled = super.keyDown(keycode);
                break;
        }

        return handled;
    }

    @Override
    public void openScreen(BaseScreen screen) {
        super.openScreen(screen);
        getController().showMode(getScreenType());
    }
}
