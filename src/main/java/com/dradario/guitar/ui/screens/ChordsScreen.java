/*
 * Builds and runs a screen made of a chord deck panel, a fretboard view of the current chord,
 * background images, and add and delete buttons placed on the same spot. initStage creates and
 * positions the actors from the chords atlas, and addActors stacks them on the stage.
 * bindListeners hooks the platform's chord lists, chord buttons and chord label to this screen,
 * and unbindListeners undoes each of those hooks. A picked preset becomes the current chord
 * through onPresetSelected, and the add and delete listeners call back into onAddTouched and
 * onDeleteTouched, which act on that current chord.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.ui.fretboard.ChordDeck;
import com.dradario.guitar.ui.fretboard.FretboardView;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;

/**
 * Chord browsing screen with a chord deck and a fretboard for the selected chord. It shows an add
 * or a delete button depending on whether the current chord list contains that chord.
 */
public class ChordsScreen extends PanelScreen implements PresetListener {
    /**
     * Package-visible so the add and delete click listeners can hide them after a touch.
     */
    Button addButton;
    Button deleteButton;
    private Image topBackground;
    private Image bottomBackground;
    private Image label;
    private Image playButton;
    private FretboardView chordPanel;
    private Image neckFoot;

    public ChordsScreen(GuitarGame game) {
        super(game, ScreenType.CHORDS);

        // Same atlas path that render loads against and hide unloads.
        setScreenName("gfx/chords/chords.pack");
    }


    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        getController().setSoundEnabled(true);
    }

    @Override
    protected void initStage() {
        final AssetLoader resources = getResources();

        // The atlas must be set first, since every region lookup below goes through getAtlas.
        setAtlas(resources.getAtlas("gfx/chords/chords.pack"));

        // Ukulele builds keep these deck positions; every other product overwrites them below.
        float deckOpenY = Utils.remainingHeight(834, 566);
        float deckClosedY = Utils.remainingHeight(950, 566);
        if (!ProductConfig.isUkulele()) {
            deckOpenY = Utils.remainingHeight(920, 566);
            deckClosedY = Utils.remainingHeight(1045, 566);
        }

        final boolean guitar = ProductConfig.isGuitar();

        // Skin prefix for the deck and the background assets
        final boolean isMainSkin = getGame().getSettings().getBackgroundType() == BackgroundType.MAIN;
        final String assetsPrefix = isMainSkin ? "main_" : "black_";

        // ChordDeck takes the closed height before the open one.
        panel = new ChordDeck(this, getAtlas().findRegion(assetsPrefix + "deck"),
                deckClosedY, deckOpenY);

        // Only guitar builds use a skin-specific bottom background; other products load the plain
        // bg2.
        final String img2prefix = guitar ? assetsPrefix : "";

        final Texture bg = Utils.loadEtc1Texture("gfx\\chords\\bg1.etc1");
        final Texture bg2 = Utils.loadEtc1Texture("gfx\\chords\\" + img2prefix + "bg2.etc1");

        // Hands both directly loaded textures to the asset loader.
        resources.register(bg);
        resources.register(bg2);

        topBackground = new Image(bg);
        bottomBackground = new Image(bg2);
        label = new Image(getAtlas().findRegion("label"));
        playButton = new Image(getAtlas().findRegion("button_play"));
        chordPanel = new FretboardView(this,
                getAtlas(),
                resources.getFont("fonts/trebuchet_32_white_all.fnt"),
                resources.getFont("fonts/trebuchet_32_grey_shadow.fnt"));
        addButton = new ImageButton(new TextureRegionDrawable(getAtlas().findRegion("button_add")),
                new TextureRegionDrawable(getAtlas().findRegion("button_add_pressed")));
        deleteButton = new ImageButton(new TextureRegionDrawable(getAtlas().findRegion("button_del")),
                new TextureRegionDrawable(getAtlas().findRegion("button_del_pressed")));

        // Both buttons start hidden, and onPresetSelected shows one of them once a chord is
        // chosen.
        addButton.setVisible(false);
        deleteButton.setVisible(false);

        // Each listener calls back into this screen on release and hides its own button.
        addButton.addListener(new AddChordClickListener(this));
        deleteButton.addListener(new DeleteChordClickListener(this));

        // Guitar builds put the play button at y 723 and the panel at x 0; other builds use 700
        // and 10.
        final int playButtonY = guitar ? 723 : 700;
        final int labelY = ProductConfig.isGuitar() ? 559 : 570;
        final float panelX = guitar ? 0 : 10;

        // Stacks the top background directly above the bottom one, at the bottom one's height.
        topBackground.setPosition(0, bottomBackground.getHeight());
        label.setPosition(-1, labelY);
        panel.setX(panelX);
        playButton.setPosition(262, playButtonY);

        // Fully transparent and untouchable, so as set up here it neither shows nor takes touches;
        // getPlayButton exposes it to other code.
        playButton.getColor().a = 0.0f;
        playButton.setTouchable(Touchable.disabled);

        neckFoot = new Image(getAtlas().findRegion("neck_foot"));
        neckFoot.setPosition(554, 592);

        // Add and delete share one spot, and showAddButton and showDeleteButton keep only one of
        // them visible.
        addButton.setPosition(630, 684);
        deleteButton.setPosition(630, 684);
    }

    @Override
    protected void setupInput() {

        // The stage comes first, so actors such as the add and delete buttons get events before
        // the screen's own handlers like keyDown, and an event the stage handles goes no further.
        final InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(getStage());
        multiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(multiplexer);
    }

    /**
     * Adds the current chord to the chord list through the navigator. It always returns true, so
     * the add button hides.
     */
    final boolean onAddTouched() {
        getController().addChord(getGame().getCurrentChord(), this);
        return true;
    }

    /**
     * Removes the current chord through the navigator. It always returns true, so the delete
     * button hides.
     */
    final boolean onDeleteTouched() {
        getController().removeChord(getGame().getCurrentChord(), this);
        return true;
    }

    @Override
    protected void addActors() {
        // Actors draw in the order they are added, so the backgrounds go first and the buttons end
        // up on top.
        final Stage stage = getStage();
        stage.addActor(bottomBackground);
        stage.addActor(topBackground);
        stage.addActor(panel);
        stage.addActor(chordPanel);
        stage.addActor(label);
        stage.addActor(playButton);
        stage.addActor(neckFoot);
        stage.addActor(addButton);
        stage.addActor(deleteButton);
    }

    @Override
    protected void bindListeners() {
        // Each registration here has a matching removal in unbindListeners.
        final Navigator navigator = getController();
        navigator.addChordsList(this);
        navigator.addChordGroupsList(this);
        navigator.reloadChordButtons(getGame().getChordList(), this);
        navigator.addChordLabel(this);
    }

    @Override
    protected void unbindListeners() {
        final Navigator navigator = getController();
        navigator.removeChordsList(this);
        navigator.removeChordGroupsList(this);
        navigator.clearChordButtons((BaseScreen) this);
        navigator.removeChordLabel(this);
    }

    @Override
    public void render(float delta) {
        // Rendering is left to the base loading update, keyed to this screen's atlas.
        super.updateLoading(delta, "gfx/chords/chords.pack");
    }

    @Override
    public void hide() {
        // Unloads the atlas before the base hide runs.
        getResources().unloadAtlas("gfx/chords/chords.pack");
        super.hide();
    }

    /**
     * Hides delete before showing add, so the two overlapping buttons never show together.
     */
    public void showAddButton() {
        deleteButton.setVisible(false);
        addButton.setVisible(true);
    }

    public void showDeleteButton() {
        addButton.setVisible(false);
        deleteButton.setVisible(true);
    }

    @Override
    public void onPresetSelected(Chord selectedChord) {
        final GuitarGame game = getGame();
        // A null preset is ignored, leaving the current chord and the buttons as they were.
        if (selectedChord != null) {
            game.setCurrentChord(selectedChord);
            showChord(selectedChord);
            game.getPlatform().updateChordLabel(this, selectedChord);

            // Chords already in the chord list get the delete button, others the add button.
            if (!game.getChordRepository().containsChord(selectedChord, game.getChordList())) {
                showAddButton();
            } else {
                showDeleteButton();
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        final GuitarGame game = getGame();
        // Handled keys report true; other keys go to the base class, whose result is returned.
        boolean processed = true;
        switch (keycode) {
            // Back also dismisses the menu before returning to the main screen; NUMPAD_1
            // opens the same screen without that.
            case (Input.Keys.BACK):
                game.getPlatform().dismissMenu();
                openScreen(new MainScreen(game));
                break;
            case Input.Keys.NUMPAD_1:
                openScreen(new MainScreen(game));
                break;
            case Input.Keys.NUMPAD_3:
                openScreen(new MenuScreen(game));
                break;
            case Input.Keys.NUMPAD_4:
                openScreen(new MoreAppsScreen(game));
                break;
            case Input.Keys.NUMPAD_5:
                openScreen(new SetsScreen(game));
                break;
            case Input.Keys.NUMPAD_6:
                openScreen(new SoloScreen(game));
                break;
            default:
                processed = super.keyDown(keycode);
        }

        return processed;
    }

    public void showChord(Chord chord) {
        // The fretboard view exists only after initStage, so earlier calls are ignored.
        if (chordPanel != null)
            chordPanel.setChord(chord);
    }

    public Image getPlayButton() {
        return playButton;
    }
}
