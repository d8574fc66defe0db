/*
 * Chord browser screen. It loads its atlas through the BaseScreen loading states, then builds the
 * neck view, the note selector, the mode switch and the add and delete buttons. Selecting a preset
 * makes it the game's current chord, draws it on the neck view and sets the centred title. It then
 * offers add or delete depending on whether the chord is already in the game's chord list. The
 * mode switch moves between chord mode, which shows the neck view, and set mode, which hands set
 * views to the navigator. Set selections only take effect in set mode.
 */
package com.dradario.guitar.ui.screen.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dradario.guitar.GuitarGame;
import com.dradario.guitar.Navigator;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.util.FileUtils;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.AssetLoader;
import com.dradario.guitar.util.data.ChordRepository;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.dradario.guitar.ui.fretboard.ToggleImage;
import com.dradario.guitar.ui.neck.NeckView;
import com.dradario.guitar.ui.neck.StringSelector;
import com.dradario.guitar.ui.screen.base.PanelScreen;
import com.dradario.guitar.ui.screen.base.PresetListener;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.ui.screen.base.SetListener;

public class ChordsScreen extends PanelScreen implements PresetListener, SetListener {

	private StringSelector rootSelector;
	
	// add and delete buttons
	
	Button addButton;
	Button deleteButton;
	
	// backgroundImage and play button
	
	private Image backgroundImage;
	private Image playButton;
	private Label nameLabel;
	private NeckView chordGrid;
	
	
	ToggleImage modeSwitch;

	/**
	 * The screen name is the atlas path, so BaseScreen.openScreen loads this atlas when another
	 * screen opens this one. Sound is switched off on creation.
	 */
	public ChordsScreen(GuitarGame guitarGame) {
		super(guitarGame, ScreenType.CHORDS);
		setScreenName("gfx/tablet/chords/chords.pack");
		getController().setSoundEnabled(false);
	}

	@Override
	public void resume() {
		super.resume();
		// super.resume rebuilds the stage and returns to LOADING, so sound is switched off again
		// afterwards.
		getController().setSoundEnabled(false);
	}

	@Override
	protected void initStage() {
		// Runs from initialize only once the asset manager reports loading done, so the atlas and
		// fonts fetched here are expected to be loaded.
		final GuitarGame game = getGame();
		final AssetLoader loader = getResources();
		final String atlasPath = "gfx/tablet/chords/chords.pack";
		final TextureAtlas atlas = loader.getAtlas(atlasPath);

		// The background is an ETC1 texture loaded outside the atlas and registered with the
		// loader.
		final Texture bgTexture = Utils.loadEtc1Texture("gfx\\tablet\\chords\\bg.etc1");
        loader.register( bgTexture );
        backgroundImage = new Image(bgTexture);
		backgroundImage.setFillParent(true);
		
		rootSelector = new StringSelector(game, 
				ChordRepository.NOTE_NAMES,
				atlas.findRegion("group_label"), 
				loader.getFont("fonts/ubuntu_32_all_dist.fnt"),  
				loader.getFont("fonts/ubuntu_28_all_dist.fnt"), 1186f, 18f);
		
		playButton = new Image( atlas.findRegion("button_play") );
		
		{
			BitmapFont font = loader.getFont("fonts/ubuntu_32_all_dist.fnt");
			// Linear filtering smooths the font when it is scaled. The same font is passed for
			// both text roles of the neck view.
			font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			chordGrid = new NeckView(this, atlas, font, font);
		}		
		// mode switch and its resources
		
		final AtlasRegion chordsModeUp = atlas.findRegion("button_chords");
		final AtlasRegion setsModeUp = atlas.findRegion("button_sets");
		// ModeSwitchListener reads this toggle's checked state, and checked means CHORDS.
		modeSwitch = new ToggleImage(480f, 55f,
				chordsModeUp, 
				setsModeUp,
				new ModeSwitchListener(this));
		
		// preset buttons
		
		{
			AtlasRegion addUp = atlas.findRegion("button_add");		
			AtlasRegion addDown = atlas.findRegion("button_add_pressed");		
			
			addButton = new ImageButton(new TextureRegionDrawable(addUp), new TextureRegionDrawable(addDown));
			
			AtlasRegion delUp = atlas.findRegion("button_del");
			AtlasRegion delDown = atlas.findRegion("button_del_pressed");
			
			deleteButton = new ImageButton(new TextureRegionDrawable(delUp), new TextureRegionDrawable(delDown));
		}

		// setting up the chord name/number label

		final BitmapFont font = loader.getFont("fonts/ubuntu_26_black_all_b_dist.fnt");
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        final LabelStyle titleStyle = new LabelStyle(font, Color.BLACK);
		nameLabel = new Label(" ", titleStyle);
		nameLabel.setAlignment( Align.center );
		
		// initialize the screen
		
		modeSwitch.setChecked(true);
		// The play button starts fully transparent and ignores touches.
		playButton.setPosition(517f, 400f);
		playButton.getColor().a = 0f;
		playButton.setTouchable(Touchable.disabled);
		// Both buttons start hidden at the same spot. showAddButton and showDeleteButton hide one
		// whenever they show the other.
		addButton.setVisible(false);
		deleteButton.setVisible(false);
		addButton.setPosition(490f, 140f);
		deleteButton.setPosition(490f, 140f);		
		// Centres the label on x 585: a label 120 wide gets x 525.
		nameLabel.setPosition(585f - nameLabel.getWidth() / 2f, 730f);		
		addButton.addListener( new AddClickListener(this) );
        deleteButton.addListener( new DeleteClickListener(this) );
        setAtlas( atlas );
	}

	@Override
	protected void setupInput() {
		// The stage comes before the screen, so actors get first claim on events and keyDown only
		// sees keys the stage does not consume.
		final InputMultiplexer mux = new InputMultiplexer();
		mux.addProcessor( getStage() );
		mux.addProcessor( this );
		Gdx.input.setInputProcessor( mux );
	}
	
	/**
	 * Passes the current chord to the navigator. Returning true makes AddClickListener hide the
	 * add button, and onDeleteClicked works the same way for delete.
	 */
	final boolean onAddClicked() {
		getController().addChord( getGame().getCurrentChord(), this );
		return true;
	}

	final boolean onDeleteClicked() {
		getController().removeChord( getGame().getCurrentChord(), this );
		return true;
	}

	@Override
	protected void addActors() {
		// Actors are added in draw order: the background first and the title label last, on top.
		final Stage stage = getStage();
		stage.addActor( backgroundImage );
		stage.addActor( chordGrid );
		stage.addActor( playButton );
		stage.addActor( addButton );
		stage.addActor( deleteButton );
		stage.addActor( modeSwitch );
		stage.addActor( rootSelector );
		stage.addActor( nameLabel );
		
		getController().selectSet(0);
	}

	@Override
	protected void bindListeners() {
		Navigator navigator = getController();
		navigator.addChordsList( this );
		navigator.reloadChordButtons( getGame().getChordList(), this );
	}

	@Override
	protected void unbindListeners() {
		Navigator navigator = getController();
		// Undoes bindListeners and also removes the three set views that switchMode adds in set
		// mode. BaseScreen.pause calls this before disposing resources.
		navigator.removeChordsList( this );
		navigator.clearChordButtons( this );
		navigator.removeSetDefaultView();
		navigator.removeSetEditView();
		navigator.removeSetsListView();
	}

	@Override
	public void render(float delta) {
		// All drawing goes through updateLoading, which calls initialize once the assets are
		// loaded.
		super.updateLoading(delta, "gfx/tablet/chords/chords.pack");
	}

	@Override
	public void hide() {
		// Releases this screen's atlas when the screen is hidden.
		getResources().unloadAtlas("gfx/tablet/chords/chords.pack");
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
	public void setScreenType(ScreenType type) {
		// Only CHORDS and SETS are accepted, and any other type is ignored. switchMode runs before
		// the type is stored, so getScreenType still returns the previous mode inside it.
		if (type == ScreenType.CHORDS || type == ScreenType.SETS ) {
			switchMode(type);
			super.setScreenType(type);
		}
	}
	
	private void switchMode(ScreenType type) {
		Navigator navigator = getController();
		
		if (type == ScreenType.CHORDS) {
			navigator.removeSetDefaultView();
			navigator.removeSetEditView();
			navigator.removeSetsListView();
			try {
				// Blocks the calling thread for 200 ms between removing the set views and showing
				// the grid. An interruption just ends the wait.
				Thread.sleep(200);
			} catch (InterruptedException e) { }
			chordGrid.setVisible(true);
			nameLabel.setVisible(true);
			chordGrid.reset();
		} else {
			chordGrid.setVisible(false);
			nameLabel.setVisible(false);
			// In set mode the grid and the title are hidden, and the navigator adds the edit,
			// default and list set views for this screen.
			navigator.addSetEditView( this );
			navigator.addSetDefaultView( this );
			navigator.addSetsListView( this );
		}
	}

	@Override
	public void onPresetSelected(Chord preset) {
		if ( preset != null ) {
			final GuitarGame game = getGame();
			game.setCurrentChord( preset );
			updatePreset( preset );	
			nameLabel.setText( buildPresetTitle( preset ) );
			// The title's width changes with its text, so the label is centred on x 585 again.
			nameLabel.setX( 585f - nameLabel.getWidth() / 2f );
			
			// Offers add when the chord is not yet in the game's current chord list, and delete
			// otherwise.
			if (!game.getChordRepository().containsChord(preset, game.getChordList())) {
				showAddButton();
			} else {
				showDeleteButton();
			}
		}
	}

	private String buildPresetTitle(Chord preset) {
		String title = preset.name;		
		// An alternative name is appended when present: name Am with altName A minor gives "Am / A
		// minor".
		if ( !FileUtils.isEmpty( preset.altName ) ) {
			title += " / " + preset.altName;
		}
		return title;
	}

	@Override
	public void onSetSelected(ChordGroup set) {
		if ( getScreenType() == ScreenType.SETS ) {
			if ( set != null ) {
				GuitarGame game = getGame();
				Navigator controller = getController();				
				// Old buttons are cleared before the group changes. getChordList is read after
				// setCurrentChordGroup, so the new buttons come from the new group.
				controller.clearChordButtons(this);			
				game.setCurrentChordGroup( set );
				controller.reloadChordButtons( game.getChordList(), this );
				// select the default preset			
				game.setCurrentChord( game.getChordRepository().getDefaultChord() );
			}
		}
	}	
	
	public void setSelectedIndex(int index) {
		// rootSelector and chordGrid exist only after initStage, so this call and updatePreset do
		// nothing while the screen is still loading.
		if (rootSelector != null) {
			rootSelector.select(index);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keys default to handled. NUMPAD_1 and BACK both open a new MainScreen, and BACK
		// dismisses the menu first. Other keys return BaseScreen's false.
		boolean result = true;
		switch ( keycode ) {
		case Keys.NUMPAD_1:
			openScreen( new MainScreen( getGame() ) );
			break;
		case Keys.BACK:
			getController().dismissMenu();
			openScreen( new MainScreen( getGame() ) );
			break;
		default:
			result = super.keyDown( keycode );
			break;
		}		
		return result;
	}
	
	public void updatePreset(Chord chord) {
		if (chordGrid != null) {
			chordGrid.setTab(chord);
		}
	}	

	public Image getPlayButton() {
		return playButton;
	}

}
