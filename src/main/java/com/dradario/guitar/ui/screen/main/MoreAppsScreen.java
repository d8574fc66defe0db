/*
 * Promotes other apps with a full-screen background image. Touching the image opens a store page
 * chosen by which third of the screen is touched, and three copies of one label image sit on top.
 * initStage builds the textures and images, addActors places them on the stage, and setupInput
 * routes input to the stage before this screen. Keys the stage leaves unhandled reach keyDown,
 * which maps BACK and number-pad keys to other screens.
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
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

public class MoreAppsScreen extends BaseScreen {
	private Image backgroundImage;
	private Image[] promoIcons;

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
		// Controller sound is switched off here; SoloScreen switches it on in its own initialize.
		getController().setSoundEnabled(false);
	}

	@Override
	protected void initStage() {
		AssetLoader assetLoader = getResources();
        Texture bgTexture = Utils.loadEtc1Texture("gfx/tablet/more/more.etc1");
        Texture promoIconTexture = new Texture(Gdx.files.internal("gfx/tablet/more/free_label.png"));

        // Both textures are made directly rather than loaded by name, and each is passed to the
        // asset loader's register, as the other screens do with their ETC1 textures.
        assetLoader.register(bgTexture);
        assetLoader.register(promoIconTexture);

        backgroundImage = new Image(bgTexture);
        backgroundImage.setFillParent(true);
        // Touches for the whole screen are handled by the background image's listener. The
        // isGuitar flag decides which app the middle third promotes.
        backgroundImage.addListener(new MoreAppsTouchListener(this, getController(), ProductConfig.isGuitar()));

        // Three labels share one texture and differ only by x (240, 666, 1096), one over each
        // touch zone of MoreAppsTouchListener.
        promoIcons = new Image[3];
        for (int i = 0; i < promoIcons.length; i++) {
            promoIcons[i] = new Image(promoIconTexture);
        }
        promoIcons[0].setPosition(240, 606);
        promoIcons[1].setPosition(666, 606);
        promoIcons[2].setPosition(1096, 606);
	}

    @Override
    protected void setupInput() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(getStage());
        // The stage is added first, so actor listeners such as the background's see events before
        // this screen.
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
	protected void addActors() {
        Stage stage = getStage();
        stage.addActor(backgroundImage);
        for (int i = 0; i < promoIcons.length; i++) {
            stage.addActor(promoIcons[i]);
        }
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
        boolean handled = true;
        // Listed keys return true. NUMPAD_5 opens a fresh instance of this same screen, and any
        // other key goes to BaseScreen.keyDown, whose result is returned.
        switch (keycode) {
            case Input.Keys.BACK:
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

            default:
                handled = super.keyDown(keycode);
                break;
        }

        return handled;
    }
}
