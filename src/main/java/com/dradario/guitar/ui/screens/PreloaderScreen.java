/*
 * Runs the startup load. show() blocks until the preloader atlas is ready, builds the background
 * and progress bar, and loads chord data and sounds. render() then moves through two states: in
 * LOADING it eases the bar toward the asset manager's real progress and starts the intro sound.
 * Once that queue empties, it queues the main atlas and fonts and switches to LOADING_NEW_SCREEN.
 * When those finish, initialize() opens MainScreen.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.fretboard.AnimatedProgressBar;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenState;
import com.dradario.guitar.ui.screen.base.ScreenType;

public class PreloaderScreen extends BaseScreen {

    private AnimatedProgressBar progressBar;
    private float progress;

    public PreloaderScreen(GuitarGame game) {
        super(game, ScreenType.PRELOADER);
    }

    /**
     * Called from render once the main screen's assets are loaded; it replaces this screen with
     * MainScreen.
     */
    @Override
    public void initialize() {
        getGame().showScreen(new MainScreen(getGame()));
    }

    @Override
    public void show() {
        AssetLoader loader = getResources();
        GuitarGame game = getGame();

        // Managers are set up before any asset is requested through them.
        game.initManagers();

        loader.loadAtlas("gfx/preloader/preloader.pack");
        // finishLoading blocks, so the atlas can be read on the next line.
        game.getAssetManager().finishLoading();

        setAtlas(loader.getAtlas("gfx/preloader/preloader.pack"));

        Texture texture = Utils.loadEtc1Texture("gfx/preloader/preloader.etc1");
        loader.register(texture);
        setBackground(new Image(texture));
        getBackground().setFillParent(true);

        // Regions named frame play at 20 per second, once through, in NORMAL mode.
        Animation progressAnimation = new Animation(1 / 20f, getAtlas().findRegions("frame"));
        progressAnimation.setPlayMode(Animation.PlayMode.NORMAL);

        progressBar = new AnimatedProgressBar(progressAnimation, 640, 370);
        getStage().addActor(getBackground());
        getStage().addActor(progressBar);

        // Chord data, saved sets and sounds are all loaded here, before the first render.
        ChordRepository repository = game.getChordRepository();
        repository.loadGuitarStrings();
        repository.loadNoteSounds();
        repository.loadSavedSets();
        repository.load(ProductConfig.edition);
        game.setChordList(repository.loadAddedChords());
        game.getSoundManager().loadAll();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        GuitarGame game = getGame();
        AssetLoader loader = getResources();
        ScreenState state = getState();
        Stage stage = getStage();

        if (state == ScreenState.LOADING) {
            if (game.getAssetManager().update()) {
                // The local copy lets the second block below run in the frame loading finishes;
                // the screen's own state keeps later frames from queuing the assets again.
                state = ScreenState.LOADING_NEW_SCREEN;
                setState(state);
                loader.loadAtlas("gfx/main/main.pack");

                loader.loadFont("fonts/trebuchet_32_white_all.fnt");
                loader.loadFont("fonts/trebuchet_32_grey_shadow.fnt");
                progressBar.remove();
            } else {
                // Each frame moves the shown progress 5% of the way toward the manager's progress.
                // Example: starting at 0 with real progress 0.8, the bar reads 0.04, then 0.078,
                // and so on.
                progress = Interpolation.linear.apply(progress, game.getAssetManager().getProgress(), 0.05f);
                progressBar.setProgress(progress);
                // The intro sound is requested once the shown progress passes 0.3, or 0.5 for
                // guitar builds.
                if (progress > 0.3) {
                    if (ProductConfig.isGuitar()) {
                        if (progress > 0.5) {
                            game.getSoundManager().playIntro();
                        }
                    } else {
                        game.getSoundManager().playIntro();
                    }
                }
            }
        }

        // Runs in the same frame as the switch above, and on later frames until the main pack and
        // fonts are done.
        if (state == ScreenState.LOADING_NEW_SCREEN) {
            if (game.getAssetManager().update()) {
                initialize();
            }

        }

        stage.act();
        stage.draw();
    }

    @Override
    public void hide() {
        getResources().unloadAtlas("gfx/preloader/preloader.pack");
        super.hide();
    }
}
