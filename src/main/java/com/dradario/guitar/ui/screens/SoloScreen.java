/*
 * Runs the solo playing screen: a scrolling fretboard panel with a seek handle, a fixed left
 * background, and six strings in the guitar build or four otherwise. Each string is a
 * StandardLayout given chord slots from the repository. Each touch is turned into world
 * coordinates, then mapped to a string by x and to a fret by y plus the panel's scroll offset. Up
 * to 20 pointers each keep a TouchState: a finger that slides into a new cell plays that note and
 * releases the cell it left. touchUp releases the cell under the finger and resets that pointer's
 * state.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.ChordSlots;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.fretboard.standard.DragHandle;
import com.dradario.guitar.ui.fretboard.standard.PositionedImages;
import com.dradario.guitar.ui.fretboard.standard.StandardLayout;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

import java.util.Vector;

public class SoloScreen extends BaseScreen {
    private PositionedImages scrollPanel;
    private Image leftBackground;
    private DragHandle seekBar;
    private StandardLayout[] strings;
    private Vector<ChordSlots> notes;
    /**
     * Indexed by pointer id; entry i records the cell that finger i last played.
     */
    private TouchState[] touchStates;
    /**
     * The number of fingers currently down, held in 0..19 by clamping on every down and up.
     */
    private int touchCount = 0;

    public SoloScreen(GuitarGame game) {
        super(game, ScreenType.SOLO);
        setScreenName("gfx/solo/solo.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Sound is turned on here, while MenuScreen turns it off.
        getController().setSoundEnabled(true);
    }

    @Override
    protected void initStage() {
        GuitarGame game = getGame();
        AssetLoader assetLoader = getResources();
        setAtlas(assetLoader.getAtlas("gfx/solo/solo.pack"));


        boolean guitar = ProductConfig.isGuitar();
        boolean main = game.getSettings().getBackgroundType() == BackgroundType.MAIN;

        // prefix picks the main_ or black_ version of atlas regions and textures, based on the
        // background setting.
        String prefix = main ? "main_" : "black_";

        // Only the guitar build has footer regions; other builds pass null footers to the panel.
        TextureAtlas.AtlasRegion footer = null, footer2 = null;
        if (guitar) {
            footer = getAtlas().findRegion(prefix + "footer");
            footer2 = getAtlas().findRegion(prefix + "footer2");
        }
        final int SCROLL_INIT_Y = guitar ? 733 : 828;
        // The guitar build always uses the black right-hand backgrounds whatever the setting,
        // while other builds follow prefix.
        String sRight = guitar ? "black_bg_right.etc1" : (prefix + "bg_right.etc1");
        String sRight2 = guitar ? "black_bg_right2.etc1" : (prefix + "bg_right2.etc1");
        final Texture BG_RIGHT_TX = Utils.loadEtc1Texture("gfx\\solo\\" + sRight);
        final Texture BG_RIGHT2_TX = Utils.loadEtc1Texture("gfx\\solo\\" + sRight2);
        final Texture BG_LEFT_TX = Utils.loadEtc1Texture("gfx\\solo\\" + prefix + "bg_left.etc1");
        assetLoader.register(BG_RIGHT_TX);
        assetLoader.register(BG_RIGHT2_TX);
        assetLoader.register(BG_LEFT_TX);

        scrollPanel = new PositionedImages(game,
                new Image(BG_RIGHT2_TX),
                new Image(BG_RIGHT_TX),
                footer, footer2,
                0, SCROLL_INIT_Y,
                678, 0, 678, 832);

        leftBackground = new Image(BG_LEFT_TX);
        seekBar = new DragHandle(
                getAtlas().findRegion("seekbar_bg"),
                getAtlas().findRegion("seekbar_slider"),
                scrollPanel);

        int stringCount = guitar ? 6 : 4;
        strings = new StandardLayout[stringCount];
        // The repository must hold at least stringCount entries: 6 for guitar, 4 otherwise.
        notes = ChordRepository.getInstance().getGuitarStrings();
        // Layout i gets notes entry i, and touches index strings by stringAt's result, so entry 0
        // belongs to the rightmost string band.
        for (int i = 0; i < strings.length; i++) {
            strings[i] = new StandardLayout(this, getAtlas());
            strings[i].setChordSlots(notes.get(i));
        }
        // fretAt adds 383 back to undo this starting offset, so change both together.
        scrollPanel.setPosition(0, -383);
        seekBar.setPosition(666, 308);
        
        // There is one TouchState per pointer index 0..19, matching the pointer limit checked in
        // handleTouch and releaseTouch.
        TouchState[] states = new TouchState[20];
        for (int i = 0; i < states.length; i++)
            states[i] = new TouchState(this);
        touchStates = states;

    }
    @Override
    protected  void setupInput() {
        InputMultiplexer mux = new InputMultiplexer();
        mux.addProcessor(getStage());
        mux.addProcessor(this);
        Gdx.input.setInputProcessor(mux);
    }

    @Override
    protected void addActors() {
        Stage stage = getStage();
        // Actors added later are drawn on top, so the left background covers the scroll panel and
        // the seek bar sits over both.
        stage.addActor(scrollPanel);
        stage.addActor(leftBackground);
        stage.addActor(seekBar);
    }
    
    @Override
    public void hide() {
        getResources().unloadAtlas("gfx/solo/solo.pack");
        super.hide();
    }



    public void render(float delta) {
        super.updateLoading(delta, "gfx/solo/solo.pack");
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean b = true;
        switch (keycode) {

            case Input.Keys.NUMPAD_1:		openScreen(new MainScreen	(getGame()));		break;
            case Input.Keys.NUMPAD_3:		openScreen(new MoreAppsScreen(getGame()));break;
            case Input.Keys.NUMPAD_5:		openScreen(new SetsScreen	(getGame()));		break;
            case Input.Keys.NUMPAD_4:      openScreen(new SoloScreen(getGame())); break;
            case Input.Keys.NUMPAD_6:		openScreen(new MenuScreen	(getGame()));		break;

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
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Pre-increment, then clamp, so extra downs or ups cannot push the count outside 0..19.
        touchCount = MathUtils.clamp(++touchCount, 0, 19);
        return handleTouch(screenX, screenY, pointer);
    }
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return handleTouch(screenX, screenY, pointer);
    }
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchCount = MathUtils.clamp(--touchCount, 0, 19);
        return releaseTouch(screenX, screenY, pointer);
    }
    private boolean releaseTouch(int screenX, int screenY, int pointer) {
        // Releases whatever cell is under the lift point, worked out as in handleTouch but with no
        // x limit. A lift at x 630 or more therefore still releases on string 0.
        Vector2 worldPos = Utils.unprojectToWorld(getGame().getCamera(), screenX, screenY);
        float x = worldPos.x;
        float y = worldPos.y;
        int string = stringAt(x);
        int fret = fretAt(y);

        strings[string].releaseFret(fret);
        // Pointers above 19 have no TouchState, so only indices 0..19 are reset.
        if (pointer <= 19)
            touchStates[pointer].reset();

        return true;
    }
    private boolean handleTouch(int screenX, int screenY, int pointer) {
        // Pointers beyond the 20 tracked states are taken with no effect.
        if (pointer > 19)
            return true;

        Vector2 worldPos = Utils.unprojectToWorld(getGame().getCamera(), screenX, screenY);
        float x = worldPos.x;
        float y = worldPos.y;
        boolean isMultiTouch = false;
        TouchState state = touchStates[pointer];

        // Only x below 630 counts as fretboard. Touches further right, such as at the seek bar's x
        // of 666, play nothing here but are still consumed.
        if (x < 630) {
            int string = stringAt(x);
            int fret = fretAt(y);

            // A touch on fret 0 (the open string) counts as multi-touch when another finger is
            // also down.
            if (fret == 0 && touchCount > 1)
                isMultiTouch = true;

            // Presses the cell if any pointer's state already records it. On first contact this
            // pointer's state is not yet set, so a fresh cell is pressed only when another finger
            // holds it, or on a later drag in the same cell.
            if (isPressedAt(string, fret))
                strings[string].pressFret(fret);

            // A note plays only when this pointer was idle or has moved to a different cell, so
            // dragging within one cell does not play it again.
            if (!state.active || !state.matches(string, fret)) {
                // The finger has left its previous cell, so that cell is no longer pressed.
                if (state.active)
                    strings[state.string].releaseFret(state.fret);
                strings[string].playNote(string, fret, isMultiTouch);
                state.active = true;
                state.string = string;
                state.fret = fret;
            }
        }

        return true;
    }

    /** Returns true if any touch pointer is on the given string and fret. */
    private boolean isPressedAt(int string, int fret) {
        boolean pressed = false;
        for (int i = 0; i < touchStates.length; i++) {
            if (touchStates[i].matches(string, fret)) {
                pressed = true;
                break;
            }
        }
        return pressed;
    }
    
    /**
     * Strings count from the right. In the guitar build, x below 80 is string 5 and x of 560 or
     * more is string 0; otherwise four strings run from 3 at the left to 0 at the right.
     */
    private int stringAt(float x) {
        if (ProductConfig.isGuitar()) {
            // After the first 80 units, each band is 120 wide; for example, x 300 is under 320 but
            // not under 200, so it gives string 3.
            if (x < 80)
                return 5;
            if (x < 200)
                return 4;
            if (x < 320)
                return 3;
            if (x < 440)
                return 2;
            if (x < 560)
                return 1;
            else
                return 0;
        }
        else {
            // The non-guitar bands are 150, 180 and 180 wide, then the rest; for example, x 400
            // falls between 330 and 510 and gives string 1.
            if (x < 150)
                return 3;
            if (x < 330)
                return 2;
            if (x < 510)
                return 1;
            else
                return 0;
        }
    }
    
    /**
     * Returns 0 for y of 945 or more. Below that, a panelY under 190 gives 1; otherwise the result
     * is 10 minus the number of 148-unit rows down from 1447. Example at the starting offset: y
     * 797 gives 650 / 148 ≈ 4.39, which rounds to 4, so fret 6.
     */
    private int fretAt(float y) {
        int result = 0;
        
        if (y < 945) {
            // y is in world coords, not panel coords, hence all the +/-
            float panelY = scrollPanel.getY() + y + 383;
            if (panelY < 190)
                result = 1;
            else
                result = 10 - Math.round((1447 - panelY) / 148);
        }
        
        return result;
    }

    public PositionedImages getScrollPanel() {
        // Exposes the panel whose Y is used in fretAt's calculation.
        return scrollPanel;
    }
}
