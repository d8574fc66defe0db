/*
 * Loading screen. In show it draws a background and an animated progress bar and loads chord data
 * and sounds synchronously, then render drives the game's AssetManager in two phases. In LOADING,
 * render advances the manager, eases the bar toward its progress and starts the intro sound. Once
 * that batch is done, it switches to LOADING_NEW_SCREEN and queues the main atlas and fonts. When
 * those finish, render calls initialize, which shows MainScreen; hide then unloads the preloader
 * atlas.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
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

    private AnimatedProgressBar loadingBar;
    /**
     * Smoothed progress from 0 to 1 shown on the bar; starts at 0 and trails the manager's real
     * value.
     */
    private float progress;

    public PreloaderScreen(GuitarGame game) {
        super(game, ScreenType.PRELOADER);
    }

    @Override
    public void initialize() {
        // Reached from render once the second batch has loaded. It does not call super.initialize,
        // because this screen builds its stage in show.
        getGame().showScreen(new MainScreen(getGame()));
    }

    @Override
    public void show() {
        GuitarGame game = getGame();
        // Managers are set up first, because everything below is fetched from the game after this
        // call.
        game.initManagers();

        AssetLoader assetLoader = getResources();
        ChordRepository chordRepository = game.getChordRepository();

        // The -90 degree rotation is applied to the shared game camera, which SoloScreen later
        // uses to unproject touches.
        game.getCamera().rotate(-90);
        assetLoader.loadAtlas("gfx/tablet/preloader/preloader.pack");
        // finishLoading blocks until the preloader atlas is in, so getAtlas on the next lines can
        // return it and the bar frames can be taken from it.
        game.getAssetManager().finishLoading();

        setAtlas(assetLoader.getAtlas("gfx/tablet/preloader/preloader.pack"));
        Texture preloaderEtc1Texture = Utils.loadEtc1Texture("gfx/tablet/preloader/preloader.etc1");
        assetLoader.register(preloaderEtc1Texture);
        setBackground(new Image(preloaderEtc1Texture));
        getBackground().setFillParent(true);
        // Frames named "frame" play once at 0.05 s each, and the bar is placed at (385, 70).
        Animation progressAnimation = new Animation(0.05f, getAtlas().findRegions("frame"));
        progressAnimation.setPlayMode(Animation.PlayMode.NORMAL);
        loadingBar = new AnimatedProgressBar(progressAnimation, 385, 70);

        getStage().addActor(getBackground());
        getStage().addActor(loadingBar);

        // These loads run in show, before the first render, so the chord list and sounds are in
        // place before the main screen is built.
        chordRepository.loadGuitarStrings();
        chordRepository.loadNoteSounds();
        chordRepository.loadSavedSets();
        chordRepository.load(ProductConfig.edition);

        game.setChordList(chordRepository.loadAddedChords());
        game.getSoundManager().loadAll();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        GuitarGame game = getGame();
        Stage stage = getStage();
        ScreenState state = getState();
        AssetManager manager = game.getAssetManager();
        AssetLoader assetLoader = getResources();

        if (state == ScreenState.LOADING) {
            // update returns true once every queued asset is loaded; until then this branch keeps
            // moving the bar.
            if (!manager.update()) {
                // Closes 5% of the gap each frame. With progress 0.2 and the manager at 0.6, the
                // new value is 0.2 + 0.05 × 0.4 = 0.22.
                progress = Interpolation.linear.apply(progress, manager.getProgress(), 0.05f);
                loadingBar.setProgress(progress);

                // After the smoothed value passes 0.3 (0.5 when isGuitar), playIntro is called on
                // every frame; it plays the intro only once.
                if (progress > 0.3) {
                    if (ProductConfig.isGuitar()) {
                        if (progress > 0.5) {
                            game.getSoundManager().playIntro();
                        }
                    } else {
                        game.getSoundManager().playIntro();
                    }

                }

            } else {
                // Both the local state and the screen's state are updated, so the
                // LOADING_NEW_SCREEN check below can run in this same frame.
                state = ScreenState.LOADING_NEW_SCREEN;
                setState(state);
                // The atlas and fonts queued here load through the update calls in the
                // LOADING_NEW_SCREEN check.
                assetLoader.loadAtlas("gfx/tablet/main/main.pack");

                assetLoader.loadFont("fonts/ubuntu_32_white.fnt");
                assetLoader.loadFont("fonts/ubuntu_32_grey_shadow_tablet.fnt");
                assetLoader.loadFont("fonts/ubuntu_32_chord_group.fnt");
                assetLoader.loadFont("fonts/ubuntu_28_chord_group_#.fnt");
                assetLoader.loadFont("fonts/ubuntu_26_black_all_b.fnt");
                assetLoader.loadFont("fonts/ubuntu_26_black_all_b_dist.fnt");
                assetLoader.loadFont("fonts/ubuntu_28_all_dist.fnt");
                assetLoader.loadFont("fonts/ubuntu_32_all_dist.fnt");

                // Only the bar is taken off the stage; the background keeps being drawn.
                loadingBar.remove();
            }
        }

        // update is called every frame in this state and returns true once the newly queued atlas
        // and fonts have loaded.
        if (state == ScreenState.LOADING_NEW_SCREEN && manager.update()) {
            initialize();
        }

        if (stage != null) {
            stage.act();
            stage.draw();
        }
    }

    @Override
    public void hide() {
        // The atlas loaded in show is released before BaseScreen's hide runs.
        getResources().unloadAtlas("gfx/tablet/preloader/preloader.pack");
        super.hide();
    }
}
