/*
 * Shows a chord on a scrollable instrument neck, either six-string guitar or a four-string layout
 * as chosen by ProductConfig. build() creates every string label, barre label and fret number
 * once, all hidden, and showChord() later only shows, moves and retexts them. A chord's per-string
 * fret codes pick each label's kind, and runs of strings held by one finger are merged into barre
 * labels. The group then slides sideways to bring the leftmost fretted label into view.
 * NeckDragListener and NeckGestureListener share the dragging, flinging, currentChord and screen
 * fields to scroll the neck and to play currentChord on a tap.
 */
package com.dradario.guitar.ui.fretboard;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.util.FileUtils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.ui.screens.ChordsScreen;

import java.util.ArrayList;
import java.util.Collections;

public class FretboardView extends Group {
	private Image topNeck;
	private Image bottomNeck;

	private FretNumber[] fretNumbers;

	/**
	 * These arrays are indexed by string number, and index 0 holds the label with the highest y
	 * because build() fills them in reverse.
	 */
	private NeckLabel[] onLabels;
	private NeckLabel[] offLabels;
	private NeckLabel[] crossLabels;
	private BarreLabel[] barreLabels;

	/**
	 * These lists hold what the latest showChord() displayed; the barre pass removes a label from
	 * activeLabels once it becomes the start of a barre.
	 */
	private ArrayList<NeckLabel> activeLabels;
	private ArrayList<BarreLabel> activeBarres;

	/**
	 * Fixed in build() to 22 and 5.3 on guitar, otherwise -60 and 3.1. The string spacing is the
	 * top neck's height divided by the divisor.
	 */
	private float barreYOffset;
	private float stringSpacingDivisor;

	ChordsScreen screen;
	/**
	 * This is the chord a tap plays; setChord() updates it but showChord() does not.
	 */
	Chord currentChord;

	private ActorGestureListener gestureListener;
	private InputListener dragListener;

	/**
	 * The listeners set these during a gesture and clear them on touch up, which is how a tap is
	 * told apart from a scroll.
	 */
	boolean dragging, flinging;

	public FretboardView(ChordsScreen screen, TextureAtlas atlas, BitmapFont labels, BitmapFont fretNumberFont) {
		this.gestureListener = new NeckGestureListener(this);
		this.dragListener = new NeckDragListener(this);
		this.screen = screen;
		build(atlas, labels, fretNumberFont);
	}

	private void build(TextureAtlas atlas, BitmapFont labels, BitmapFont fretNumberFont) {
		final boolean IS_GUITAR = ProductConfig.isGuitar();

		// In this start position, x 90 is also the upper scroll limit, and y 657 is reused by
		// every scroll action.
		setPosition(90, 657);

		topNeck = new Image(atlas.findRegion("neck1"));
		bottomNeck = new Image(atlas.findRegion("neck2"));

		topNeck.setPosition(0, 0);
		bottomNeck.setPosition(596, 0);

		addActor(topNeck);
		addActor(bottomNeck);

		onLabels = new NeckLabel[IS_GUITAR ? 6 : 4];
		offLabels = new NeckLabel[IS_GUITAR ? 6 : 4];
		crossLabels = new NeckLabel[IS_GUITAR ? 6 : 4];

		barreLabels = new BarreLabel[IS_GUITAR ? 6 : 4];

		activeLabels = new ArrayList<NeckLabel>();
		activeBarres = new ArrayList<BarreLabel>();

		barreYOffset = IS_GUITAR ? 22 : -60;
		stringSpacingDivisor = IS_GUITAR ? 5.3f : 3.1f;

		// -22 on guitar, otherwise 60; barreY() starts guitar barres from the same -barreYOffset.
		float barreY = -barreYOffset;

		float spacing = topNeck.getHeight() / stringSpacingDivisor;

		for (int i = 0; i < onLabels.length; i++) {
			float labelX = 90;
			// Row i sits i spacings above -18; cross labels use -3 instead.
			float labelY = (i * spacing) + -18;

			NeckLabel on = new NeckLabel(labelX, labelY, atlas.findRegion("label_on"), labels);
			NeckLabel off = new NeckLabel(labelX, labelY, atlas.findRegion("label_off"), labels);
			NeckLabel cross = new NeckLabel(labelX, -8 + (i * spacing) + 5, atlas.findRegion("label_cross"), labels);

			on.setVisible(false);
			off.setVisible(false);
			cross.setVisible(false);

			addActor(on);
			addActor(off);
			addActor(cross);

			// Storing in reverse maps string index 0 to the top row (i = length-1) and the last
			// string to the bottom row.
			onLabels[onLabels.length - i - 1] = on;
			offLabels[offLabels.length - i - 1] = off;
			crossLabels[crossLabels.length - i - 1] = cross;
		}

		// barre labels
		if (IS_GUITAR) {
			barreLabels[0] = new BarreLabel(90, barreY, atlas.findRegion("label_barre2"), labels);
			barreLabels[1] = new BarreLabel(145, barreY, atlas.findRegion("label_barre3"), labels);
			barreLabels[2] = new BarreLabel(200, barreY, atlas.findRegion("label_barre4"), labels);

			barreLabels[3] = new BarreLabel(255, barreY, atlas.findRegion("label_barre5"), labels);
			barreLabels[4] = new BarreLabel(310, barreY, atlas.findRegion("label_barre6"), labels);

			// spare two-string barre, used when the first one is already shown
			barreLabels[5] = new BarreLabel(90, barreY, atlas.findRegion("label_barre2"), labels);
		} else {
			barreLabels[0] = new BarreLabel(90, barreY, atlas.findRegion("label_barre2"), labels);
			barreLabels[1] = new BarreLabel(145, barreY, atlas.findRegion("label_barre3"), labels);
			barreLabels[2] = new BarreLabel(200, barreY, atlas.findRegion("label_barre4"), labels);

			barreLabels[3] = new BarreLabel(255, barreY, atlas.findRegion("label_barre2"), labels);
		}

		for (int i = 0; i < barreLabels.length; i++) {
			barreLabels[i].setVisible(false);

			addActor(barreLabels[i]);
		}

		// There is one number per fret from 1 to 18, stored at index fret-1 at y -50 below the
		// neck; showFretNumber() reveals them.
		this.fretNumbers = new FretNumber[18];
		for (int i = 0; i < this.fretNumbers.length; i++) {
			FretNumber number = new FretNumber(this, fretNumberFont, ""+(i+1));
			number.setPosition(fretNumberX(i+1, 0), -50);
			number.setVisible(false);

			this.fretNumbers[i] = number;

			addActor(number);
		}

		addListener(this.gestureListener);
		addListener(this.dragListener);
		// Off Android a random chord is shown at start. On Android the default chord only becomes
		// currentChord, and nothing is displayed until setChord() or showChord() runs.
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			setChord(ChordRepository.getInstance().createRandomChord(-1, 5));
		} else {
			currentChord = ChordRepository.getInstance().getDefaultChord();
		}
	}

	/**
	 * Shows the chord and makes it the one a tap plays, whereas showChord() alone previews a chord
	 * without changing currentChord.
	 */
	public void setChord(Chord chord) {
		showChord(chord);
		currentChord = chord;
	}

	public void showChord(Chord chord) {
		hideAllLabels();
		hideFretNumbers();

		activeLabels = new ArrayList<NeckLabel>();
		activeBarres = new ArrayList<BarreLabel>();

		final int chordLength = chord.strings.length;

		// initial setup of single fret labels
		for (int i = 0; i < chordLength; i++) {
			// Fret codes are -1 for muted (cross label), 0 for open (no label), 1 to 99 for
			// fretted (on label), and above 100 for the off label at fret-100. The finger number
			// becomes the label text unless it is -1.
			placeLabel(i, chord.strings[i].getFret(), chord.strings[i].getFinger(), 0);
			showFretNumber(chord.strings[i].getFret(), 0);
		}

		// This holds the fret of the last barre made, so the same fret cannot immediately start
		// another barre.
		int lastBarreFret = 0;

		boolean createBarre = false;
		int startString = 0; int barreLength = 0;
		int fret = 0; int finger = 0;

		if (activeLabels.size() > 0)
			for (int i = 0; i < activeLabels.size(); i++) {
				NeckLabel label = activeLabels.get(i);
				if (!FileUtils.isEmpty(label.getText())) {
					fret = label.getFret();
					finger = label.getFinger();

					// Only fretted on labels with a real finger can start a barre.
					if (fret > 0 && fret < 100 && finger > 0) {
						// iterate on strings to check for barre occurrence
						for (int k = chordLength - 1; k > label.getString(); k--) {
							int otherFret = chord.strings[k].getFret();
							if (!createBarre && chord.strings[k].getFinger() == finger &&
									otherFret < 100 && otherFret >= fret &&
									lastBarreFret != fret) {
								// a later string held by the same finger at this fret or higher forms a barre
								createBarre = true;
								startString = label.getString();
								barreLength = (k - startString) + 1;
								label.setVisible(false);
								// The starting label is hidden and dropped so that the barre
								// replaces it; the removal shifts list indexes, which is why the
								// scan restarts afterwards.
								activeLabels.remove(label);
								lastBarreFret = fret; // remember the fret so the same barre is not detected again
								break;
							}
						}
					}
				}

				if (createBarre) {
					// endString comes from the run just found, and mn and mx are the neighbouring
					// strings to try next.
					int endString = barreLength + startString - 1;
					int mn = startString - 1;
					int mx = endString + 1;

					// expand barre upper side while the frets stay above the barre fret
					for (int k = mn; k >= 0; k--) {
						if (endString < chordLength) {
							int otherFret = chord.strings[k].getFret();

							// Expansion stops at the first string that is open, muted, off (100 or
							// above), or at or below the barre fret.
							if (otherFret > lastBarreFret && otherFret != 0 && otherFret < 100) {
								barreLength = endString - k + 1;
								startString = k;
							} else
								break;
						}
					}

					// expand barre lower side while the frets stay above the barre fret
					for (int k = mx; k < chordLength; k++) {
						if (endString < chordLength) {
							int otherFret = chord.strings[k].getFret();

							if (otherFret > lastBarreFret && otherFret > 0 && otherFret < 100) {
								barreLength = k - startString + 1;
								endString = k;
						} else
							break;
					}
					}

					// create barre
					placeBarre(startString, barreLength, lastBarreFret, finger, 0);

					// Clearing the flag lets a later label start another barre, and i = -1 makes
					// the loop increment restart at index 0 of the shortened list. In the example
					// above, placeBarre(0, 6, 1, 1, 0) picks slot 4.
					createBarre = false;

					// rescan the remaining labels from the start
					i = -1;
				}
			}

		// scroll so that the leftmost visible label is in view
		addAction(moveTo(MathUtils.clamp(200 - minVisibleX(), -650, 90), 657, 0.3f));
	}

	/**
	 * Codes -1 and 0 show nothing, and off codes above 100 drop the 100, so 103 shows fret number
	 * 3.
	 */
	private void showFretNumber(int fret, float offset) {
		switch (fret) {
			case -1:
			case 0:
				return;
		}

		int position = fret;
		if (position > 100) position -= 100;

		fretNumbers[position - 1].setVisible(true);
	}

	/**
	 * Shows the label of the kind the code selects on that string's row, keeping its y and taking
	 * x from fretX(); cross labels go to x = offset. Each label shown records its fret and string
	 * and joins activeLabels. Fret 0 or exactly 100 places nothing.
	 */
	private void placeLabel(int string, int fret, int finger, float offset) {
		NeckLabel label = null;
		float x = 0;
		if (fret == -1) { // cross
			label = crossLabels[string];
			label.setVisible(true);

			label.setPosition(offset, label.getY());
		} else if (fret > 0 && fret < 100) { // on
			label = onLabels[string];
			x = fretX(fret, offset);

			if (finger != -1) {
				label.setText(finger + "");
			}
			label.setVisible(true);

			label.setPosition(x, label.getY());
		} else if (fret > 100) { // off
			label = offLabels[string];

			x = fretX(fret - 100, offset);

			if (finger != -1) {
				label.setText(finger + "");
			}
			label.setVisible(true);

			label.setPosition(x, label.getY());
		}

		if (label != null) {
			label.setFret(fret);
			label.setString(string);
			activeLabels.add(label);
		}
	}

	/**
	 * A two-string barre falls back to the spare slot (5 on guitar, 3 otherwise) when slot 0 is
	 * already visible. Since hideAllLabels() ran first, a visible slot 0 can only mean an earlier
	 * barre in this same chord.
	 */
	private void placeBarre(int startString, int barreLength, int fret, int finger, float offset) {
		BarreLabel barre = barreLabels[barreSlot(barreLength)];
		final boolean IS_GUITAR = ProductConfig.isGuitar();
		int slot = 5; // spare two-string barre slot

		if (!IS_GUITAR) {
			slot = 3;
		}

		// if barre is already used
		if (barre.isVisible() && barreLength == 2) {
			barre = barreLabels[slot];
		}

		barre.setText("" + finger);

		barre.setPosition(fretX(fret, offset), barreY(startString, barreLength));
		barre.setVisible(true);

		barre.setFret(fret);

		activeBarres.add(barre);
	}

	/**
	 * Maps lengths 2 to 6 onto slots 0 to 4; any other length gives -1.
	 */
	private int barreSlot(int barreLength) {
		int barreSlot = -1;
		switch (barreLength) {
			case 6:
				barreSlot = 4;
				break;
			case 5:
				barreSlot = 3;
				break;
			case 4:
				barreSlot = 2;
				break;
			case 3:
				barreSlot = 1;
				break;
			case 2:
				barreSlot = 0;
				break;
		}
		return barreSlot;
	}

	/**
	 * The barre array has the same length as the label arrays, so this one loop also hides every
	 * barre.
	 */
	private void hideAllLabels() {
		for (int i = 0; i < onLabels.length; i++) {
			if (onLabels[i].isVisible())
				onLabels[i].setVisible(false);

			if (offLabels[i].isVisible())
				offLabels[i].setVisible(false);

			if (crossLabels[i].isVisible())
				crossLabels[i].setVisible(false);

			if (i < barreLabels.length) {
				barreLabels[i].setVisible(false);
			}
		}
	}

	private void hideFretNumbers() {
		for (int i = 0; i < fretNumbers.length; i++) {
			fretNumbers[i].setVisible(false);
		}
	}

	/**
	 * Returns the smallest x among visible on labels, or 0 when none is shown; off and cross
	 * labels are ignored. showChord() scrolls to clamp(200 - this, -650, 90). A leftmost label at
	 * 467 (guitar fret 7) gives -267, while no label gives 200, which clamps to 90.
	 */
	private float minVisibleX() {
		ArrayList<Float> values = new ArrayList<Float>();

		for (int i = 0; i < onLabels.length; i++) {
			float f = onLabels[i].getX();
			if (onLabels[i].isVisible()) {
				values.add(f);
			}
		}

		return (values.size() > 0) ? Collections.min(values) : 0;
	}

	/**
	 * Guitar x comes from a lookup whose gaps narrow up the neck, minus 8, so frets outside 1 to
	 * 18 give -8. Other layouts space frets evenly; for example, fret 3 gives 2*85 + 17 = 187 plus
	 * offset.
	 */
	private float fretX(int fret, float offset) {
		float drawX = 0;
		if (ProductConfig.isGuitar()) {
			switch (fret) {
				case 1:
					drawX = 30 + offset;
					break;
				case 2:
					drawX = 110 + offset;
					break;
				case 3:
					drawX = 190 + offset;
					break;
				case 4:
					drawX = 265 + offset;
					break;
				case 5:
					drawX = 335 + offset;
					break;
				case 6:
					drawX = 405 + offset;
					break;
				case 7:
					drawX = 475 + offset;
					break;
				case 8:
					drawX = 545 + offset;
					break;
				case 9:
					drawX = 610 + offset;
					break;
				case 10:
					drawX = 675 + offset;
					break;
				case 11:
					drawX = 735 + offset;
					break;
				case 12:
					drawX = 795 + offset;
					break;
				case 13:
					drawX = 850 + offset;
					break;
				case 14:
					drawX = 905 + offset;
					break;
				case 15:
					drawX = 960 + offset;
					break;
				case 16:
					drawX = 1015 + offset;
					break;
				case 17:
					drawX = 1070 + offset;
					break;
				case 18:
					drawX = 1125 + offset;
					break;
			}
			drawX -= 8;
		} else {
			drawX = ((fret - 1) * 85) + offset + 17;
		}
		return drawX;
	}

	/**
	 * The base is -22 on guitar (+3 when the barre spans more than one string) and 0 elsewhere
	 * (-20 when longer). A shorter-than-full barre is lifted by the rows below its last string.
	 * Example: a guitar barre starting at string 1 with length 3 sits at -19 plus (6-3-1) = 2
	 * spacings, while a full six-string barre stays at -19.
	 */
	private float barreY(int startString, int barreLength) {
		float y;
		final boolean IS_GUITAR = ProductConfig.isGuitar();
		final int STRING_COUNT = IS_GUITAR ? 6 : 4;
		if (IS_GUITAR) {
			y = -barreYOffset;
			if (barreLength > 1) {
				y += 3;
			}
		} else {
			y = 0;
			if (barreLength > 1) {
				y -= 20;
			}
		}

		if (barreLength < STRING_COUNT) {
			y += (STRING_COUNT - barreLength - startString) * topNeck.getHeight() / stringSpacingDivisor;
		}
		return y;
	}

	/**
	 * Works like fretX() but without the -8 shift, with different guitar entries for frets 11 and
	 * 15 to 18, and with +30 instead of +17 on the even spacing.
	 */
	private float fretNumberX(int fret, float offset) {
		float drawX = 0;
		if (ProductConfig.isGuitar()) {
			switch (fret) {
				case 1:
					drawX = offset + 30;
					break;
				case 2:
					drawX = 110 + offset;
					break;
				case 3:
					drawX = 190 + offset;
					break;
				case 4:
					drawX = 265 + offset;
					break;
				case 5:
					drawX = 335 + offset;
					break;
				case 6:
					drawX = 405 + offset;
					break;
				case 7:
					drawX = 475 + offset;
					break;
				case 8:
					drawX = 545 + offset;
					break;
				case 9:
					drawX = 610 + offset;
					break;
				case 10:
					drawX = 675 + offset;
					break;
				case 11:
					drawX = 740 + offset;
					break;
				case 12:
					drawX = 795 + offset;
					break;
				case 13:
					drawX = 850 + offset;
					break;
				case 14:
					drawX = 905 + offset;
					break;
				case 15:
					drawX = 955 + offset;
					break;
				case 16:
					drawX = 1008 + offset;
					break;
				case 17:
					drawX = 1058 + offset;
					break;
				case 18:
					drawX = 1105 + offset;
					break;
			}
		} else {
			drawX = ((fret - 1) * 85) + offset + 30;
		}
		return drawX;
	}
}
