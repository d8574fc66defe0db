package com.dradario.guitar.ui.screen.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;
import com.dradario.guitar.util.data.AssetLoader;

/**
 * Represents any screen that is based on a Stage
 * */

public abstract class BaseScreen implements InputProcessor, Screen {
    private Stage stage;
    private String screenName;
    private volatile GuitarGame game;
    private volatile ScreenType screenType;
    private BaseScreen nextScreen;
    /**
     * Starts in LOADING, so the first updateLoading polls the asset manager without queuing a
     * preloader atlas.
     */
    private ScreenState state;

    private TextureAtlas atlas;
    private Image background;

    protected BaseScreen(GuitarGame guitarGame, ScreenType screenType) {
        this.game = guitarGame;
        this.screenType = screenType;
        this.state = ScreenState.LOADING;
    }

    /**
     * Draws the contents for the screen. Should be bound to the object render method
     * @param delta time which is passed since the last frame
     * */

    @Override
    public void render(float delta) {
        // The stage advances by Gdx.graphics frame time; the delta argument is not used.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * Works as intermediate between the render method and loader
     * @param delta time which is passed since the last frame
     * @param preloaderPath to the atlas which is should be loaded first (preloader)
     * */

    protected void updateLoading(float delta, String preloaderPath) {
        // The state checks run in order within one call. A PRELOADER screen queues its atlas,
        // switches to LOADING and polls the asset manager in the same frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (state == ScreenState.PRELOADER) {
            getResources().loadAtlas(preloaderPath);
            state = ScreenState.LOADING;
        }

        if (state == ScreenState.LOADING) {
            // update() reports true once every queued asset is loaded. Only then is initialize
            // run, so actors are built from loaded atlases. This happens again after each resume.
            if (getGame().getAssetManager().update()) {
                state = ScreenState.MAIN;
                initialize();
                getController().showProgressDialog(false);
            }
        }

        if (state == ScreenState.LOADING_NEW_SCREEN) {
            if(this.getGame().getAssetManager().update()){
                if(nextScreen != null){
                    getGame().showScreen(nextScreen);
                }
                // The progress dialog is shown by openScreen while the next screen loads and hidden here.
                getController().showProgressDialog(false);
            }
        }

        // The stage must be non-null in every state but PAUSE. It is drawn while loading too, and
        // skipped after pause disposed the resources.
        if (state != ScreenState.PAUSE) {
            stage.act();
            stage.draw();
        }
    }

    /**
     * Called if the application's window is resized
     * @param width the width of the window
     * @param height the height of the window
     * */

    @Override
    public void resize(int width, int height) {
        final Stage scene = getStage();
        // The stage keeps its own size, stretched over the window without keeping aspect ratio.
        scene.getViewport().update(width, height, true);
    }

    /**
     * Called if is shown again. At the moment doesn't do anything
     * */

    @Override
    public void show() {

    }

    /**
     * Called if the screen was hidden again. At the moment doesn't do anything
     * */

    @Override
    public void hide() {

    }

    /**
     * Called when the application is paused. Dismisses the menu and unbinds the listeners from the elements.
     * */

    @Override
    public void pause() {
        // Order matters: the menu and listeners go first, then the loader disposes its resources. The
        // PAUSE state then stops updateLoading from drawing with them.
        getController().dismissMenu();
        unbindListeners();
        getResources().disposeAll();
        state = ScreenState.PAUSE;
    }

    /**
     * Called if the application resumed from a paused state
     * */

    @Override
    public void resume() {
        // A fresh stage and LOADING state make the assets reload, and initialize rebuilds the
        // actors on the new stage.
        stage = new Stage(new StretchViewport(GuitarGame.screenWidth, GuitarGame.screenHeight));
        state = ScreenState.LOADING;
    }

    /**
     * Called when the application's resources are not needed anymore.
     * */

    @Override
    public void dispose() {
        // The field is nulled, so a second dispose does nothing.
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }

    /**
     * Requests a switch to the given screen once its assets are loaded
     * @param screen refers to other screen which will show up
     * */

    public void openScreen(BaseScreen screen) {
        // A null screen is ignored and the state stays unchanged.
        if (screen != null) {
            getController().showProgressDialog(true);
            nextScreen = screen;
            state = ScreenState.LOADING_NEW_SCREEN;
            // The next screen's name is its atlas path. MORE_APPS queues nothing, so loading may
            // finish on the next update.
            if (screen.getScreenType() != ScreenType.MORE_APPS) {
                getResources().loadAtlas(screen.getScreenName());
            }
        }
    }

    /**
     * The main method that is called in order to initialize the screen and all of its elements
     * Specific screens could override this method in order to change the way of how they initialized
     * */

    protected void initialize() {
        // The order is required: initStage creates the actors that addActors places. Listeners
        // bind once the actors exist, and input is set last.
        initStage();
        addActors();
        bindListeners();
        setupInput();
    }

    /**
     * Specific screen should implement this class in order to initialize it stage
     * */

    protected void initStage() {
        // By default the current stage is kept as it is.
        stage = getStage();
    }


    /**
     * Specific screen should implement this class in order to initialize its input processor if it is needed
     * */

    protected void setupInput() {

    }

    /**
     * Specific screen should implement this method in order to add its actor
     * */

    protected void addActors() {

    }

    /**
     * Specific screen should implement this method in order to bind the listener to its elements
     * */

    protected void bindListeners() {

    }

    /**
     * Specific screen should implement this method in order to unbind the listeners from its elements
     * */

    protected void unbindListeners() {

    }

    /**
     * @return the game's navigator
     * @see com.dradario.guitar.Navigator
     * */

    public Navigator getController() {
        return getGame().getPlatform();
    }

    /**
     * @return the screen type
     * @see ScreenType
     * */

    public ScreenType getScreenType() {
        return screenType;
    }

    /**
     * Sets the screen type
     * */

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    /**
     * @return main object which has additional references to other objects ot libgdx
     * @see com.dradario.guitar.GuitarGame
     * */

    public GuitarGame getGame() {
        return game;
    }

    /**
     * @return name of the screen
     * */

    public String getScreenName() {
        return screenName;
    }

    /**
     * Sets the name of the screen
     * @param path the screen path to atlas
     * */

    public void setScreenName(String path) {
        this.screenName = path;
    }

    /**
     * @return screen's stage
     * */

    public Stage getStage() {
        return stage;
    }

    /**
     * @return screen state
     * @see com.dradario.guitar.ui.screen.base.ScreenState
     * */

    public ScreenState getState() {
        return state;
    }

    protected void setState(ScreenState state) {
        this.state = state;
    }

    /**
     * @return global asset loader
     * @see AssetLoader
     * */

    public AssetLoader getResources() {
        // Every screen shares this one loader, so its atlases and registered textures are shared
        // too.
        return AssetLoader.getInstance();
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when a physical or virtual key is pressed down on the device
     * @return false
     * */

    @Override
    public boolean keyDown(int keycode) {
        // All input callbacks return false here, so an InputMultiplexer passes the event on to the
        // next processor.
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when a physical or virtual key is released up on the device
     * @return false
     * */

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when a character will be eventually entered by release a key.
     * This implementation of keyDown and keyUp guarantees that regardless of the keyboard layout or modifier keys pressed (such as shift), the exact character produced will be received by this event.
     * @param character the character that was typed
     * */

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when the screen is touched down
     * @param screenX x position on the screen
     * @param screenY y position on the screen
     * @param pointer multitouch index. 0-19
     * @param button identify which mouse button i clicked
     * @return false
     * */

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * * Fires only when the screen is touched up
     * @param screenX x position on the screen
     * @param screenY y position on the screen
     * @param pointer multitouch index. 0-19
     * @param button identify which mouse button i clicked
     * @return false
     * */

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * * Fires only when the screen has been dragged
     * @param screenX x position on the screen
     * @param screenY y position on the screen
     * @param pointer multitouch index. 0-19
     * @return false
     * */

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when the mouse moved
     * @param screenX x position on the screen
     * @param screenY y position on the screen
     * @return false
     * */

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /**
     * The method is a part of InputProcessor which is implemented on a current screen.
     * Fires only when the mouse was scrolled
     * @param amountX amount of scrolled pixels sideways
     * @param amountY amount of scrolled pixels
     * @return false
     * */

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * @return screen atlas
     * */

    public TextureAtlas getAtlas() {
        return atlas;
    }

    /**
     * Sets the screen atlas
     * */

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * @return the screen background
     * */

    public Image getBackground() {
        return background;
    }

    /**
     * Sets screen background
     * @param background to be set
     * */

    public void setBackground(Image background) {
        this.background = background;
    }

}
