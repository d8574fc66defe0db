/*
 * Lets the user browse chord sets and chords, and passes the selected chord to the platform's
 * addChord or removeChord. The controller supplies the list and set views, which are registered in
 * bindListeners and removed in unbindListeners, and calls back onPresetSelected and onSetSelected.
 * Choosing a preset makes it the current chord and shows either the add or the delete button,
 * depending on whether the chord list already holds it. Tapping that button hands the chord over
 * and hides the button again.
 */
package com.dradario.guitar.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.BackgroundType;
import com.dradario.guitar.ui.fretboard.ChordDeck;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;

public class SetsScreen extends PanelScreen implements PresetListener, SetListener {

    private Image topBackground;
    private Image background5;
    private Image label;
    /**
     * Package-private so SetsAddListener and SetsDeleteListener can hide them after a click.
     */
    Button addButton;
    Button deleteButton;
    private Label titleLabel;

    public SetsScreen(GuitarGame game) {
        super(game, ScreenType.SETS);
        setScreenName("gfx/sets/sets.pack");
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Sound is off on this screen.
        getController().setSoundEnabled(false);
        getController().showProgressDialog(false);
    }

    @Override
    protected void initStage() {
        GuitarGame game = getGame();
        AssetLoader loader = getResources();
        setAtlas(loader.getAtlas("gfx/sets/sets.pack"));

        final boolean isGuitarProduct = ProductConfig.isGuitar();
        String prefix;
        final boolean mainVariant = game.getSettings().getBackgroundType() == BackgroundType.MAIN;
        if (mainVariant) {
            prefix = "main_";
        } else {
            prefix = "black_";
        }
        float deckOpenY = Utils.remainingHeight(834, 566);
        float deckClosedY = Utils.remainingHeight(950, 566);
        panel = new ChordDeck(this, getAtlas().findRegion(prefix + "deck"),
                deckClosedY, deckOpenY);

        Texture texture = Utils.loadEtc1Texture("gfx\\sets\\bg_top.etc1");
        topBackground = new Image(texture);

        String bgPrefix = prefix;
        // Non-guitar builds use one unprefixed background, whatever the background type.
        if (!isGuitarProduct) {
            bgPrefix = "";
        }
        Texture background5Texture = Utils.loadEtc1Texture("gfx\\sets\\" + bgPrefix + "bg.etc1");
        background5 = new Image(background5Texture);

        loader.register(texture);
        loader.register(background5Texture);

        label = new Image(getAtlas().findRegion("label"));

        addButton = new ImageButton(
                new TextureRegionDrawable(getAtlas().findRegion("button_add")),
                new TextureRegionDrawable(getAtlas().findRegion("button_add_pressed")));
        deleteButton = new ImageButton(
                new TextureRegionDrawable(getAtlas().findRegion("button_del")),
                new TextureRegionDrawable(getAtlas().findRegion("button_del_pressed")));
        // Both buttons start hidden; a preset selection shows one of them.
        addButton.setVisible(false);
        deleteButton.setVisible(false);
        addButton.addListener(new SetsAddListener(this));
        deleteButton.addListener(new SetsDeleteListener(this));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = loader.getFont("fonts/trebuchet_32_white_all.fnt");
        titleLabel = new Label("", labelStyle);

        int panelX = isGuitarProduct ? 0 : 10;
        int labelY = isGuitarProduct ? 30 : 20;
        int titleLabelY = isGuitarProduct ? 62 : 52;
        panel.setX(panelX);
        // The top image is stacked directly above background5, whose height sets its y.
        topBackground.setPosition(0, background5.getHeight());
        label.setPosition(45, labelY);
        addButton.setPosition(268, 440);
        // Add and delete share one spot; showAddButton and showDeleteButton keep only one of them
        // visible.
        deleteButton.setPosition(268, 440);
        // The title stays empty when no group is current yet.
        if (game.getCurrentChordGroup() != null) {
            titleLabel.setText(game.getCurrentChordGroup().getName());
        }
        // Centres the label horizontally at half the screen width less half the label width;
        // onSetSelected repeats this after changing the text.
        titleLabel.setPosition(GuitarGame.screenWidth * 0.5f - titleLabel.getWidth() * 0.5f, titleLabelY);
        titleLabel.setAlignment(Align.center);
    }

    @Override
    protected void setupInput() {
        InputMultiplexer inputs = new InputMultiplexer();
        // The stage is first so the add and delete buttons receive touches before this screen's
        // handlers.
        inputs.addProcessor(getStage());
        inputs.addProcessor(this);
        Gdx.input.setInputProcessor(inputs);
    }

    final boolean onAddClicked() {
        // Always returns true, so the listener hides the add button after every release over it.
        getGame().getPlatform().addChord(getGame().getCurrentChord(), this);
        return true;
    }

    final boolean onDeleteClicked() {
        getGame().getPlatform().removeChord(getGame().getCurrentChord(), this);
        return true;
    }

    @Override
    protected void addActors() {
        Stage stage = getStage();
        stage.addActor(background5);
        stage.addActor(topBackground);
        stage.addActor(panel);
        stage.addActor(label);
        stage.addActor(addButton);
        stage.addActor(deleteButton);
        stage.addActor(titleLabel);
    }

    @Override
    protected void bindListeners() {
        Navigator nav = getController();
        // Each view added here has a matching removal in unbindListeners; keep the two in step.
        nav.reloadChordButtons(getGame().getChordList(), this);
        nav.addChordGroupsList(this);
        nav.addChordsList(this);
        nav.addSetDefaultView(this);
        nav.addSetEditView(this);
        nav.addSetsListView(this);
    }

    @Override
    protected void unbindListeners() {
        Navigator nav = getController();
        nav.removeChordsList(this);
        nav.removeSetsListView();
        nav.removeChordGroupsList(this);
        nav.clearChordButtons(this);
        nav.removeSetEditView();
        nav.removeSetDefaultView();
    }

    @Override
    public void render(float delta) {
        super.updateLoading(delta, "gfx/sets/sets.pack");
    }

    @Override
    public void hide() {
        getResources().unloadAtlas("gfx/sets/sets.pack");
        super.hide();
    }

    public void showAddButton() {
        deleteButton.setVisible(false);
        addButton.setVisible(true);
    }

    public void showDeleteButton() {
        addButton.setVisible(false);
        deleteButton.setVisible(true);
    }

    @Override
    public void onPresetSelected(Chord chord) {
        // A null chord changes nothing, leaving the current chord and the buttons as they were.
        if (chord != null) {
            GuitarGame game = getGame();
            game.setCurrentChord(chord);
            // The chord list decides which button shows: an absent chord gives add, a present one
            // gives delete.
            if (!game.getChordRepository().containsChord(chord, game.getChordList())) {
                showAddButton();
            } else {
                showDeleteButton();
            }
        }
    }

    @Override
    public void onSetSelected(ChordGroup group) {
        if (group != null) {
            GuitarGame game = getGame();
            // Buttons are cleared before the group changes, then reloaded from the chord list
            // through the platform.
            getController().clearChordButtons(this);
            game.setCurrentChordGroup(group);
            game.getPlatform().reloadChordButtons(game.getChordList(), this);
            titleLabel.setText(group.getName());
            // Recentres the title for the new text width, keeping its existing y.
            titleLabel.setPosition(GuitarGame.screenWidth * 0.5f - titleLabel.getWidth() * 0.5f, titleLabel.getY());
            // Selecting a set resets the current chord to the repository's default.
            game.setCurrentChord(game.getChordRepository().getDefaultChord());
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Every listed key is consumed; NUMPAD_3 reopens this screen.
        boolean handled = true;
        switch (keycode) {
            case Input.Keys.BACK:
                openScreen(new MainScreen(getGame()));
                break;
            // numpad key codes 145..150 switch screens
            case Input.Keys.NUMPAD_1:
                openScreen(new MainScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_3:
                openScreen(new SetsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_4:
                openScreen(new SoloScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_5:
                openScreen(new MoreAppsScreen(getGame()));
                break;
            case Input.Keys.NUMPAD_6:
                openScreen(new MenuScreen(getGame()));
                break;
            default:
                handled = super.keyDown(keycode);
                break;
        }
        return handled;
    }
}
