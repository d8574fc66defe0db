/*
 * Playing screen. It draws one row per string, six for the guitar product and four otherwise, over
 * a background chosen by the settings, and plays a row when a finger lands on it or slides into
 * it. Touches are tracked per pointer in twenty TouchSlot objects, so a drag within one row plays
 * it once while moving to another row plays that row. The screen reads touches before its stage.
 * It shows a help popup on first launch and reloads the navigator's chord buttons once that popup
 * hides, or at once when no popup appears.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.Highlight;
import com.dradario.guitar.ui.fretboard.Popup;
import com.dradario.guitar.ui.fretboard.StateListener;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;

public class MainScreen extends BaseScreen implements StateListener, PresetListener {

	private Image backgroundImage;
	private Highlight[] chordRows;
	private TouchSlot[] touchSlots;
	private Popup helpDialog;

	/**
	 * Row spacing, set in initStage to 80 for guitar and 105 otherwise. Half of it is the touch
	 * band on each side of a row.
	 */
	private int rowHeight = 0;
	private int touchIndex = 0;

	public MainScreen(GuitarGame guitarGame) {
		super(guitarGame, ScreenType.MAIN);
		setScreenName("gfx/tablet/main/main.pack");
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	protected void initialize() {
		super.initialize();
		getController().setSoundEnabled(true);

		// Chord buttons are reloaded here only when no help popup appears; otherwise onHide
		// reloads them when the popup closes.
		if (!showHelpIfNeeded()){
			getController().reloadChordButtons(getGame().getChordList(), this);
		}
	}

	private boolean showHelpIfNeeded() {
		PlayerSettings playerSettings = getGame().getSettings();
		boolean shown = false;
		// The flag is cleared as soon as the popup is shown, so it appears once. Devices reported
		// to have a menu key get the alternative image.
		if (playerSettings.isFirstLaunch()){
			String fileName = "help_dialog.png";
			if (playerSettings.hasMenuKey()){
				fileName = "help_dialog_pmk.png";
			}
			Texture helpTex = new Texture(Gdx.files.internal("gfx/tablet/main/" + fileName));
			getResources().register(helpTex);
			helpDialog = new Popup(210f, 130f, helpTex);
			helpDialog.setListener(this);
			helpDialog.show(getStage());
			playerSettings.setFirstLaunch(false);
			shown = true;
		}
		return shown;
	}

	@Override
	protected void initStage() {
		final boolean guitar = ProductConfig.isGuitar();

		int rowCount;
		if (guitar) {
			rowCount = 6;
		} else {
			rowCount = 4;
		}

		final Texture bgTexture;
		if (getGame().getSettings().getBackgroundType() == BackgroundType.MAIN) {
			bgTexture = Utils.loadEtc1Texture("gfx/tablet/main/main_bg.etc1");
		} else {
			bgTexture = Utils.loadEtc1Texture("gfx/tablet/main/black_bg.etc1");
		}

		getResources().register(bgTexture);
		backgroundImage = new Image(bgTexture);
		backgroundImage.setFillParent(true);
		chordRows = new Highlight[rowCount];
		setAtlas(getResources().getAtlas("gfx/tablet/main/main.pack"));
		// Row y is rowHeight * i + yOffset: guitar row 2 sits at 80*2+244 = 404, and row 3 of the
		// other product at 105*3+266 = 581.
		rowHeight = guitar ? 80 : 105;
		final int yOffset = guitar ? 244 : 266;
		// Each row starts with the default chord's sound for its string, so that chord needs at
		// least rowCount stringSounds.
		final Chord defaultChord = getGame().getChordRepository().getDefaultChord();
		for (int i = 0; i < rowCount; i++) {
			chordRows[i] = createRow(i, defaultChord.stringSounds[i], 0f, rowHeight
					* i + yOffset, guitar);
		}

		// One slot per pointer index 0 to 19, matching the pointer limit in handleTouch.
		final TouchSlot[] slots = new TouchSlot[20];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new TouchSlot(this);
		}
		touchSlots = slots;
	}

	@Override
	protected void setupInput() {
		final InputMultiplexer mux = new InputMultiplexer();
		// The screen comes before the stage, so touches that handleTouch consumes never reach the
		// actors.
		mux.addProcessor(this);
		mux.addProcessor(getStage());
		Gdx.input.setInputProcessor(mux);
	}

	@Override
	protected void addActors() {
		final Stage stage = getStage();
		stage.addActor(backgroundImage);
		for (int i = 0; i < chordRows.length; i++) {
			chordRows[i].addToStage(stage);
		}
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void unbindListeners() {
		getController().clearChordButtons(this);
	}

	@Override
	public void render(float delta) {
		super.updateLoading(delta, "gfx/tablet/main/main.pack");
	}

	private Highlight createRow(int rowIndex, String sound, float x, float y,
			boolean guitar) {
		// backgroundIndex is rowIndex + 1, so guitar rows use regions chord1–chord6; other rows
		// all use chord1 or chord2 by background type.
		final int backgroundIndex = rowIndex + 1;
		int bgId;
		if (guitar) {
			bgId = backgroundIndex;
		} else {
			bgId = getGame().getSettings().getBackgroundType() == BackgroundType.MAIN ? 1
					: 2;
		}
		final AtlasRegion bgRegion = getAtlas().findRegion("chord" + bgId);
		return new Highlight(getGame(), backgroundIndex, bgRegion, sound, x, y);
	}

	@Override
	public void hide() {
		getResources().unloadAtlas("gfx/tablet/main/main.pack");
		super.hide();
	}

	@Override
	public void onPresetSelected(Chord preset) {
		for (int i = 0; i < chordRows.length; i++) {
			// A string with fret -1 disables its row, and every other row takes the preset's
			// sound. The preset needs at least as many strings and sounds as there are rows.
			if (preset.strings[i].getFret() == -1) {
				chordRows[i].disable();
			} else {
				chordRows[i].setSound(preset.stringSounds[i]);
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {

		boolean result = false;

		switch (keycode) {
		case Keys.BACK:
			getController().dismissMenu();
			getController().showCloseAppDialog();
			result = true;
			break;
		case Keys.NUMPAD_2:
			openScreen(new ChordsScreen(getGame()));
			result = true;
			break;
		case Keys.NUMPAD_4:
			openScreen(new SoloScreen(getGame()));
			result = true;
			break;
		case Keys.NUMPAD_5:
			openScreen(new MoreAppsScreen(getGame()));
			result = true;
			break;
		case Keys.NUMPAD_6:
			openScreen(new SkinScreen(getGame()));
			result = true;
			break;

		case Keys.MENU:
			// MENU clears the first-launch flag and hides the help popup if it is shown, but
			// result stays false, so the key still goes on to the stage.
			getGame().getSettings().setFirstLaunch(false);
			if (helpDialog != null && helpDialog.isShowing()) helpDialog.hide();
			break;

		default:
			result = super.keyDown(keycode);
			break;
		}

		return result;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchIndex = MathUtils.clamp(--touchIndex, 0, 19);
		return handleTouch(screenX, screenY, pointer);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return handleTouch(screenX, screenY, pointer);

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchIndex = MathUtils.clamp(--touchIndex, 0, 19);
		return handleTouchUp(screenX, screenY, pointer);
	}

	private boolean handleTouch(int screenX, int screenY, int pointer) {
		boolean result = false;
		if (pointer <= 19) {
			Vector2 touch = Utils.unprojectToWorld(getGame().getCamera(),
					screenX, screenY);
			// y is flipped against the screen height before it is compared with the rows' y.
			float y = GuitarGame.screenHeight - touch.y;
			final TouchSlot slot = touchSlots[pointer];
			float rowRadius = rowHeight * 0.5f;
			// Only touches within half a row of the first or last row count. With rows at 244 to
			// 644 and a radius of 40, the band is 204 to 684; outside it the slot is reset.
			if (y > chordRows[0].getY() - rowRadius
					&& y < chordRows[chordRows.length - 1].getY() + rowRadius) {
				Highlight row = findRowAt(0, y, 0);
				if (row != null) {
					// A row plays unless this pointer is already pressed on that same row, so a
					// drag inside a row sounds once.
					if (!(slot.pressed && slot.matchesPosition(row.getPosition()))) {
						row.play();
						slot.pressed = true;
						slot.rowPosition = row.getPosition();
					}
					result = true;
				}
			} else {
				touchSlots[pointer].reset();
			}
		}
		return result;
	}

	private boolean handleTouchUp(int screenX, int screenY, int pointer) {
		if (pointer <= 19) {
			// Releasing resets the slot, so the next press on the same row plays again. The event
			// is never consumed.
			touchSlots[pointer].reset();
		}
		return false;
	}

	private Highlight findRowAt(float x, float y, float duration) {
		Highlight result = null;
		float rowRadius = rowHeight * 0.5f;
		for (int i = 0; i < chordRows.length; i++) {
			float rowY = chordRows[i].getY();
			// The first row whose band contains y wins, so a y exactly on the boundary between two
			// rows goes to the lower-index row.
			if (y >= rowY - rowRadius && y <= rowY + rowRadius) {
				result = chordRows[i];
				break;
			}
		}
		return result;
	}

	@Override
	public void onShow() {
		// Chord buttons are cleared while the help popup shows, and onHide restores them from the
		// current chord list.
		getController().clearChordButtons(this);
	}

	@Override
	public void onHide() {
		getController().reloadChordButtons(getGame().getChordList(), this);
	}
}
