/*
 * Turns touches into string plucks for a four- or six-string instrument. initStage builds the
 * string highlights from right to left, each voiced with the default chord, plus twenty
 * per-pointer ChordSlot records. handleTouch plays a string when a pointer lands on it or slides
 * into it, and the pointer's slot keeps that string from replaying while the pointer stays on it.
 * Chord presets relabel or disable strings through onPresetSelected. On first launch a help popup
 * is shown, and chord buttons are loaded from the StateListener callbacks instead of from
 * initialize.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.fretboard.ChordDeck;
import com.dradario.guitar.ui.fretboard.Highlight;
import com.dradario.guitar.ui.fretboard.Popup;
import com.dradario.guitar.ui.fretboard.StateListener;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;

public class MainScreen extends PanelScreen implements StateListener, PresetListener {

    /**
     * One highlight per string; index 0 sits furthest right and each later index further left.
     */
    private Highlight[] strings;
    private Image topBackground;
    private Image bottomBackground;
    private Popup helpDialog;

    /**
     * Distance between neighbouring strings in world units; zero until initStage sets it.
     */
    private int stringSpacing = 0;
    /**
     * Indexed by pointer id; only pointers 0 to 19 are tracked, matching its length of 20.
     */
    private ChordSlot[] slots;

    public MainScreen(GuitarGame game) {
        super(game, ScreenType.MAIN);
        setScreenName("gfx/main/main.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    protected void initialize() {
        super.initialize();

        Navigator nav = getController();
        nav.setSoundEnabled(true);
        nav.showProgressDialog(false);

        // While the help popup is up, loading the chord buttons is left to onHide.
        final boolean showed = showHelpDialog();
        if (showed == false) {
            nav.reloadChordButtons(getGame().getChordList(), this);
        }
        getController().selectSet(0);
    }

    private boolean showHelpDialog() {
        PlayerSettings settings = getGame().getSettings();
        if (settings.isFirstLaunch()) {
            // Devices with a menu key get a separate help image.
            String helpAsset = settings.hasMenuKey() ? "help_dialog_pmk.png" : "help_dialog.png";
            Texture helpTexture = new Texture(Gdx.files.internal("gfx/main/" + helpAsset));
            getResources().register(helpTexture);
            helpDialog = new Popup(90, 210, helpTexture);
            helpDialog.setListener(this);
            helpDialog.show(getStage());
            return true;
        }
        return false;
    }

    @Override
    protected void initStage() {
        AssetLoader assets = getResources();
        GuitarGame game = getGame();
        final boolean isGuitarProduct = ProductConfig.isGuitar();
        // Guitar builds get six strings and other products four; every loop over strings follows
        // this count.
        final int numStrings = isGuitarProduct ? 6 : 4;
        strings = new Highlight[numStrings];

        String prefix;
        final boolean mainVariant = game.getSettings().getBackgroundType() == BackgroundType.MAIN;
        if (mainVariant) {
            prefix = "main_";
        } else {
            prefix = "black_";
        }
        setAtlas(assets.getAtlas("gfx/main/main.pack"));
        panel = new ChordDeck(this, getAtlas().findRegion(prefix + "deck"),
                Utils.remainingHeight(-120.0F, 349.0F),
                Utils.remainingHeight(0.0F, 349.0F));
        panel.setSize(panel.getWidth(), 390);

        Texture bg1 = Utils.loadEtc1Texture("gfx/main/" + prefix + "bg1.etc1");
        Texture bg2 = Utils.loadEtc1Texture("gfx/main/" + prefix + "bg2.etc1");
        assets.register(bg1);
        assets.register(bg2);
        topBackground = new Image(bg1);
        bottomBackground = new Image(bg2);

        // stringSpacing also sets each string's touch width: half of it on either side.
        stringSpacing = isGuitarProduct ? 105 : 158;
        int firstStringX = isGuitarProduct ? 620 : 613;
        Chord defaultChord = game.getChordRepository().getDefaultChord();

        for (int i = 0; i < numStrings; i++) {
            // X steps down by the spacing plus one per string: for guitar 620, 514, 408 and so on
            // down to 90 at index 5; otherwise 613, 454, 295, 136.
            strings[i] = createString(i, defaultChord.stringSounds[i],
                    firstStringX - stringSpacing * i - i, 0);
        }
        // Twenty slots, one for each pointer index that handleTouch accepts.
        ChordSlot[] slots = new ChordSlot[20];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ChordSlot(this);
        }
        this.slots = slots;

        bottomBackground.setPosition(0, 0);
        final int topBgOffset = isGuitarProduct ? 836 : 1020;
        topBackground.setPosition(0, topBgOffset);

    }

    @Override
    protected void setupInput() {
        InputMultiplexer inputs = new InputMultiplexer();
        // Only this screen is a processor here, not the stage, so touches go straight to the
        // handlers below.
        inputs.addProcessor(this);
        Gdx.input.setInputProcessor(inputs);
    }

    @Override
    protected void addActors() {
        Stage stage = getStage();
        // Adding order sets drawing order: backgrounds first, then strings, with the deck panel
        // drawn over them.
        stage.addActor(bottomBackground);
        stage.addActor(topBackground);
        for (int i = 0; i < strings.length; i++) {
            strings[i].addToStage(stage);
        }
        stage.addActor(panel);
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
        super.updateLoading(delta, "gfx/main/main.pack");
    }

    private Highlight createString(int i, String sound,
                                       float offsetX, float offsetY) {
        int regionId = i + 1;
        // Guitar uses regions chord1 to chord6 by index; other products use chord1 to chord4
        // unless the main background is selected, in which case every string uses chord5.
        if (!ProductConfig.isGuitar()) {
            if (getGame().getSettings().getBackgroundType() == BackgroundType.MAIN) {
                regionId = 5;
            }
        }
        // The highlight's position is its index plus one; slots store and compare this value.
        return new Highlight(getGame(), i + 1,
                getAtlas().findRegion("chord" + regionId), sound,
                offsetX, offsetY);
    }

    @Override
    public void hide() {
        getResources().unloadAtlas("gfx/main/main.pack");
        super.hide();
    }

    @Override
    public void onPresetSelected(Chord chord) {
        // The chord must carry at least strings.length strings and sounds. A fret of -1 disables
        // the string instead of relabelling it.
        for (int i = 0; i < strings.length; i++) {
            if (chord.strings[i].getFret() != -1) {
                strings[i].setSound(chord.stringSounds[i]);
            } else {
                strings[i].disable();
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;

        // MENU closes the help popup for good but reports the key unhandled; BACK is consumed.
        switch (keycode) {
            case Input.Keys.MENU:
                getGame().getSettings().setFirstLaunch(false);
                if (helpDialog != null && helpDialog.isShowing()) {
                    helpDialog.hide();
                }
                break;
            case Input.Keys.BACK:
                getController().dismissMenu();
                getController().showCloseAppDialog();
                handled = true;
                break;
            // numpad key codes 146..150 switch screens
            case Input.Keys.NUMPAD_2:
                openScreen(new ChordsScreen(getGame()));
                handled = true;
                break;
            case Input.Keys.NUMPAD_3:
                openScreen(new SetsScreen(getGame()));
                handled = true;
                break;
            case Input.Keys.NUMPAD_4:
                openScreen(new SoloScreen(getGame()));
                handled = true;
                break;
            case Input.Keys.NUMPAD_5:
                openScreen(new MoreAppsScreen(getGame()));
                handled = true;
                break;
            case Input.Keys.NUMPAD_6:
                openScreen(new MenuScreen(getGame()));
                handled = true;
                break;
            default:
                handled = super.keyDown(keycode);
                break;
        }
        return handled;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return handleTouch(x, y, pointer);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return handleTouch(x, y, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return handleTouchUp(screenX, screenY, pointer);
    }

    private boolean handleTouch(int x, int y, int pointer) {
        boolean handled = false;
        // Pointers above 19 are ignored and reported unhandled.
        if (pointer <= 19) {
            final Vector2 pos = Utils.unprojectToWorld(getGame().getCamera(), x, y);
            // Touch X is shifted 30 units left before it is compared with string positions.
            float touchX = pos.x - 30;
            float touchY = pos.y;

            ChordSlot slot = slots[pointer];

            float halfSpacing = stringSpacing * 0.5f;
            // Offsets decrease with index, so strings[0] bounds the region on the right and the
            // last string on the left, each widened by half a spacing (52.5 for guitar, 79
            // otherwise).
            boolean insideStrings = (touchX < strings[0].getX() + halfSpacing) &&
                    (touchX > strings[strings.length - 1].getX() - halfSpacing);

            if (!insideStrings) {
                // Leaving the string area clears the slot, so coming back in replays the string
                // entered.
                slots[pointer].reset();
            } else {
                // Plucks count only above this line, which is the screen height minus the deck
                // panel's y.
                float deckY = GuitarGame.screenHeight - panel.getY();
                if (touchY > deckY) {
                    Highlight string = findStringAt(touchX, 0, 0, halfSpacing);
                    if (string != null) {
                        // A fresh press, or a move onto another string, plays that string;
                        // dragging along the same string does not. Example: a finger held on
                        // position 2 that slides to position 3 plays 3 once, then stays silent
                        // until it leaves 3.
                        if (!slot.held || !slot.matchesString(string.getPosition())) {
                            string.play();
                            slot.held = true;
                            slot.stringPosition = string.getPosition();
                        }
                    }
                }
            }
            // Every tracked pointer is reported handled, even when nothing plays.
            handled = true;
        }
        return handled;
    }

    private boolean handleTouchUp(int screenX, int screenY, int pointer) {
        if (pointer <= 19) {
            // Releasing frees the slot so this pointer's next touch plays again.
            slots[pointer].reset();
        }
        return true;
    }

    /**
     * Returns the first string, in index order, whose x lies within spacing of x, or null when
     * none does; only x and spacing are read.
     */
    private Highlight findStringAt(float x, float y, float singularity, float spacing) {
        for (int i = 0; i < strings.length; i++) {
            float stringX = strings[i].getX();
            if ((x >= stringX - spacing && x <= stringX + spacing)) {
                return strings[i];
            }
        }

        return null;
    }

    /**
     * Clearing here and reloading in onHide pairs with initialize, which skips the reload while
     * the help popup is up.
     */
    @Override
    public void onShow() {
        getController().clearChordButtons(this);
    }

    @Override
    public void onHide() {
        getController().reloadChordButtons(getGame().getChordList(), this);
    }
}
