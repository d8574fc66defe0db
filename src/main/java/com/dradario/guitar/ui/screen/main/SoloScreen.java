/*
 * Playable neck screen. Touches are unprojected through the game camera into world coordinates and
 * mapped to a string by y and a fret by x. They are then passed to one NeckRowLayout per string to
 * press, release and play notes. Each pointer id from 0 to 19 has its own SoloTouchSlot holding
 * its last string and fret, so a drag plays a note only on reaching a new cell. touchCount tracks
 * fingers down, and a fret-0 note is flagged isBase when more than one finger is down. The guitar
 * edition has six strings and its own neck bounds, and other editions have four.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.ChordSlots;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.neck.NeckRowLayout;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

import java.util.Vector;

public class SoloScreen extends BaseScreen {

    private Image backgroundImage;

    /**
     * One layout per string; index 0 is the string whose band is highest in y.
     */
    private NeckRowLayout[] stringLanes;

    /**
     * Entry i of the repository's string data feeds stringLanes[i].
     */
    private Vector<ChordSlots> stringNotes;

    private SoloTouchSlot[] touchSlots;
    /**
     * Fingers currently down, kept between 0 and 19 by clamping.
     */
    private int touchCount = 0;

    public SoloScreen(GuitarGame game) {
        super(game, ScreenType.SOLO);
        setScreenName("gfx/tablet/solo/solo.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Sound is switched on for this screen, unlike the settings and more-apps screens.
        getController().setSoundEnabled(true);
    }

    @Override
    protected void initStage() {
        GuitarGame game = getGame();
        AssetLoader assetLoader = getResources();
        setAtlas(assetLoader.getAtlas("gfx/tablet/solo/solo.pack"));
        boolean guitar = ProductConfig.isGuitar();
        boolean isMain = game.getSettings().getBackgroundType() == BackgroundType.MAIN;
        Texture backgroundTexture = Utils.loadEtc1Texture(
                isMain ? "gfx/tablet/solo/main_bg.etc1" : "gfx/tablet/solo/black_bg.etc1"
        );
        assetLoader.register(backgroundTexture);
        backgroundImage = new Image(backgroundTexture);
        // getGuitarStrings must hold at least six entries for guitar and four otherwise, or get(i)
        // below throws.
        stringLanes = new NeckRowLayout[guitar ? 6 : 4];
        stringNotes = ChordRepository.getInstance().getGuitarStrings();

        for (int i = 0; i < stringLanes.length; i++) {
            stringLanes[i] = new NeckRowLayout(this, getAtlas());
            stringLanes[i].setChordSlots(stringNotes.get(i));
        }

        // One slot per pointer id from 0 to 19; higher ids get no slot.
        SoloTouchSlot[] slots = new SoloTouchSlot[20];

        for (int i = 0; i < slots.length; i++) {
            slots[i] = new SoloTouchSlot(this);
        }

        touchSlots = slots;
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
        // Only the background image is put on the stage here.
        getStage().addActor(backgroundImage);
    }

    @Override
    public void hide() {
        getResources().unloadAtlas("gfx/tablet/solo/solo.pack");

        super.hide();
    }

    @Override
    public void render(float delta) {
        super.updateLoading(delta, "gfx/tablet/solo/solo.pack");
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = true;
        switch (keycode) {
            case Input.Keys.BACK:
                // BACK dismisses the menu before switching; NUMPAD_1 switches without doing so.
                getController().dismissMenu();
                openScreen(new MainScreen(getGame()));
                break;
            // Key code that switches directly to the main screen
            case Input.Keys.NUMPAD_1:
                openScreen(new MainScreen(getGame()));
                break;

            default:
                handled = super.keyDown(keycode);
                break;
        }

        return handled;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Pre-increment, then clamp: the first finger turns 0 into 1, and the count never passes
        // 19.
        touchCount = MathUtils.clamp(++touchCount, 0, 19);
        return handleTouch(screenX, screenY, pointer);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return handleTouch(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Decrement, then clamp, so a touchUp with no matching touchDown leaves the count at 0
        // rather than negative.
        touchCount = MathUtils.clamp(--touchCount, 0, 19);
        return releaseTouch(screenX, screenY, pointer);
    }

    private boolean releaseTouch(int screenX, int screenY, int pointer) {
        boolean guitar = ProductConfig.isGuitar();
        // Release works from the point where the finger lifts, not from the slot's stored cell. A
        // y of 440 or less falls through stringAtY's default to string 0.
        Vector2 touch = Utils.unprojectToWorld(getGame().getCamera(), screenX, screenY);
        float touchX = touch.x;
        int string = stringAtY(touch.y, guitar);
        int fret = fretAtX(touchX, guitar);

        // The fret is released for any pointer id; only the slot reset needs the 0 to 19 bound,
        // because touchSlots has 20 entries.
        stringLanes[string].releaseFret(fret);

        // Pointers 0..19 get their slot cleared here.
        if (pointer <= 19) {
            touchSlots[pointer].reset();
        }

        return true;
    }

    private boolean handleTouch(int screenX, int screenY, int pointer) {
        // Pointer ids past 19 have no slot and are ignored, though the event is still reported as
        // handled.
        if (pointer <= 19) {
            final Vector2 touch = Utils.unprojectToWorld(getGame().getCamera(), screenX, screenY);
            float touchX = touch.x;
            float touchY = touch.y;
            final boolean guitar = ProductConfig.isGuitar();
            boolean isBase;
            final SoloTouchSlot slot = touchSlots[pointer];

            // Only the band above y 440 is treated as the neck; touches below it change nothing.
            if (touchY > 440) {
                final int string = stringAtY(touchY, guitar);
                final int fret = fretAtX(touchX, guitar);
                // touchCount was already raised in touchDown, so a single finger on fret 0 gives
                // touchCount 1 and isBase false.
                isBase = fret == 0 && touchCount > 1;

                // pressFret runs only when some slot's matches reports this cell. This pointer's
                // slot is updated further down, so a new cell is pressed on a later event at the
                // same spot.
                if (isSlotAt(string, fret)) {
                    stringLanes[string].pressFret(fret);
                }

                // Only play again when this pointer moved to another position
                if (!slot.active || !slot.matches(string, fret)) {
                    // The finger has left its previous spot, so that cell is no longer pressed.
                    if (slot.active)
                        stringLanes[slot.string].releaseFret(slot.fret);
                    // Slot fields are set after playing, so the next drag inside the same cell
                    // matches and plays nothing.
                    stringLanes[string].playNote(string, fret, isBase);
                    slot.active = true;
                    slot.string = string;
                    slot.fret = fret;
                }
            }
        }

        return true;
    }

    private boolean isSlotAt(int string, int fret) {
        boolean isSlot = false;

        // Scans all 20 slots and stops at the first match.
        for (int i = 0; i < touchSlots.length; i++) {
            if (touchSlots[i].matches(string, fret)) {
                isSlot = true;
                break;
            }
        }

        return isSlot;
    }

    /**
     * Guitar uses 60-unit bands from 440 to 740: y 650 is above 620 but not above 680, giving
     * string 2. Other editions use 90-unit bands. A y of 440 or less returns 0.
     */
    private int stringAtY(float touchY, boolean guitar) {
        int string = 0;

        if (guitar) {
            if (touchY > 740) {
                string = 0;
            } else if (touchY > 680) {
                string = 1;
            } else if (touchY > 620) {
                string = 2;
            } else if (touchY > 560) {
                string = 3;
            } else if (touchY > 500) {
                string = 4;
            } else if (touchY > 440) {
                string = 5;
            }
        } else {
            if (touchY > 710) {
                string = 0;
            } else if (touchY > 620) {
                string = 1;
            } else if (touchY > 530) {
                string = 2;
            } else if (touchY > 440) {
                string = 3;
            }
        }

        return string;
    }

    /**
     * Fret numbers run backwards along x. Left of neckLeft gives 0 and past the right edge gives
     * 1. For guitar at x 700: (700 − 220) / 948 × 10 = 5.06, truncated to 5, so the fret is 11 − 5
     * = 6.
     */
    private int fretAtX(float touchX, boolean guitar) {
        int neckLeft = guitar ? 220 : 276;
        int neckWidth = guitar ? 948 : 888;
        int fret = 0;

        if (touchX > neckLeft) {
            if (touchX > (guitar ? 1168 : 1165)) {
                fret = 1;
            } else {
                fret = 11 - (int) ((touchX - neckLeft) / neckWidth * 10);
            }
        }

        return fret;
    }
}
