/*
 * Shows one chord on a scrollable neck, using labels that init creates once and that later code
 * only shows, hides and moves. These are two neck images, an on, off and cross label per string, a
 * barre pool and 18 fret numbers. layoutTab hides everything, places one label per string, merges
 * same-finger labels into barres, shows the fret numbers used and animates the vertical scroll.
 * NeckInputListener and NeckGestureListener share dragging, flinging and currentTab with this
 * group: the first moves it during a drag, the second settles the scroll on release or plays
 * currentTab on a tap. draw clips all children to a fixed window.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.util.FileUtils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.StringPosition;
import com.dradario.guitar.ui.fretboard.BarreLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.dradario.guitar.ui.fretboard.NeckLabel;
import com.dradario.guitar.ui.screen.main.ChordsScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NeckView extends Group {

	private ActorGestureListener gestureListener = new NeckGestureListener(this);
	private InputListener inputListener = new NeckInputListener(this);
	
    private Image topNeck;
    private Image bottomNeck;
    
    private BitmapFont labelFont;
    private TextureAtlas atlas;
    
    /**
     * Pools indexed by string, built once in init and reused by every layoutTab call.
     */
    private FretNumberLabel[] fretLabels;
    private NeckLabel[] onLabels;
    private NeckLabel[] offLabels;
    private NeckLabel[] crossLabels;
    private BarreLabel[] barres;
    
    /**
     * Labels placed by the current layout; the barre pass removes from it the labels it merges.
     */
    private ArrayList<NeckLabel> activeLabels;
    private ArrayList<BarreLabel> activeBarres;
    
    /**
     * The chord played on a tap; it can be set without being laid out (see init).
     */
    Chord currentTab;
    
    private float barreXOffset;
    /**
     * Columns sit topNeck height / stringSpacingDivisor apart: 12.4 with six strings, 8.36 with
     * four.
     */
    private float stringSpacingDivisor;
    
    ChordsScreen screen;
	/**
	 * Set by NeckInputListener after a drag frame over 5 pixels and by NeckGestureListener.fling;
	 * NeckGestureListener.touchUp reads both to tell a scroll from a tap, then clears them.
	 */
	boolean dragging;
	boolean flinging;
    
    public NeckView(ChordsScreen screen, TextureAtlas atlas, BitmapFont labelFont, BitmapFont fretNumberFont) {
    	this.screen = screen;
        init(atlas, labelFont, fretNumberFont);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
    	// The batch still holds the parent's transform here, so the clip window stays fixed on
    	// screen while the neck scrolls beneath it; flushing first keeps sprites batched earlier
    	// out of the clip.
    	Rectangle scissors = new Rectangle();
    	Rectangle clipRect = new Rectangle(400, 65, 380, 500);
    	ScissorStack.calculateScissors(screen.getGame().getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipRect, scissors);
    	batch.flush();
    	ScissorStack.pushScissors(scissors);
    	
        super.draw(batch, parentAlpha);
        
        ScissorStack.popScissors();
    }
    
    private void init(TextureAtlas atlas, BitmapFont labelFont, BitmapFont fretNumberFont) {
    	// This flag picks six strings or four for every array and spacing below.
    	final boolean isGuitar =  ProductConfig.isGuitar();
        labelFont.setColor(Color.WHITE);

        topNeck = new Image(atlas.findRegion("neck1"));
        bottomNeck = new Image(atlas.findRegion("neck2"));
        
        // Two halves stacked inside the fixed height of 1192: bottom at 1, top at 596.
        topNeck.setPosition(0, 596);
        bottomNeck.setPosition(0, 1);
        
        addActor(topNeck);
        addActor(bottomNeck);
        
        final int rows = isGuitar ? 6 : 4;
        onLabels = new NeckLabel[rows];
        offLabels = new NeckLabel[rows];
        crossLabels = new NeckLabel[rows];
        barres = new BarreLabel[rows];
        activeLabels = new ArrayList<NeckLabel>();
        activeBarres = new ArrayList<BarreLabel>();
        
        barreXOffset = isGuitar ? 24 : 0f;
        stringSpacingDivisor = isGuitar ? 12.4f : 8.36f;
        
        for (int i = 0; i < onLabels.length; i++) {
            // Strings are spaced topNeck height / stringSpacingDivisor apart, starting at -18.
            NeckLabel onLabel = new NeckLabel(-18f + i * (topNeck.getHeight() / stringSpacingDivisor), getHeight(), atlas.findRegion("label_on"), labelFont);
            NeckLabel offLabel = new NeckLabel(-18f + i * (topNeck.getHeight() / stringSpacingDivisor), getHeight() / 2, atlas.findRegion("label_off"), labelFont);
            // The cross label sits 10 units right of that string's on and off labels.
            NeckLabel crossLabel = new NeckLabel(i * (topNeck.getHeight() / stringSpacingDivisor) - 18f + 10f, 0, atlas.findRegion("label_cross"), labelFont);
            addActor(onLabel);
            addActor(offLabel);
            addActor(crossLabel);
            // Labels are stored in reverse order of creation
            final int offset = (onLabels.length - i - 1);
            onLabels[offset] = onLabel;
            offLabels[offset] = offLabel;
            crossLabels[offset] = crossLabel;
        }
        
        final float barreX = -barreXOffset;
        final float height = getHeight();
        
        // Slot barre - 2 holds the label for a barre over that many strings (2–6, or 2–4), and the
        // last slot is a spare two-string barre; placeBarre replaces these y values.
        if (isGuitar) {
            barres[0] = new BarreLabel(barreX, height - 90f, atlas.findRegion("label_barre2"), labelFont);
            barres[1] = new BarreLabel(barreX, height - 145f, atlas.findRegion("label_barre3"), labelFont);
            barres[2] = new BarreLabel(barreX, height - 200f, atlas.findRegion("label_barre4"), labelFont);
            barres[3] = new BarreLabel(barreX, height - 255f, atlas.findRegion("label_barre5"), labelFont);
            barres[4] = new BarreLabel(barreX, height - 310f, atlas.findRegion("label_barre6"), labelFont);
            barres[5] = new BarreLabel(barreX, height - 90f, atlas.findRegion("label_barre2"), labelFont);
        } else {
            barres[0] = new BarreLabel(barreX, height - 90f, atlas.findRegion("label_barre2"), labelFont);
            barres[1] = new BarreLabel(barreX, height - 145f, atlas.findRegion("label_barre3"), labelFont);
            barres[2] = new BarreLabel(barreX, height - 200f, atlas.findRegion("label_barre4"), labelFont);
            barres[3] = new BarreLabel(barreX, height - 255f, atlas.findRegion("label_barre2"), labelFont);
        }
        
        for (int i = 0; i < barres.length; i++) {
            addActor(barres[i]);
        }
        
        // Fret numbers 1–18 sit at x -55, and showFretNumber reaches them by fret - 1.
        fretLabels = new FretNumberLabel[18];
        Color color = new Color(0.7254902f, 0.68235296f, 0.61960787f, 1);
        for (int i = 0; i < fretLabels.length; i++) {
        	FretNumberLabel label = new FretNumberLabel(this, String.valueOf(i+1), new LabelStyle(fretNumberFont, color));
        	label.setPosition(-55, fretNumberY(i+1, 0));
        	fretLabels[i] = label;
        	addActor(label);
        }
        
        // Hides every label before the first layout and puts the group at its starting scroll.
        reset();
        
        addListener(gestureListener);
        addListener(inputListener);
        
        this.labelFont = labelFont;
        this.atlas = atlas;
        
		// Off Android a random chord is laid out at once; on Android the default chord only
		// becomes currentTab, so the neck stays empty but a tap still plays it.
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			setTab(ChordRepository.getInstance().createRandomChord(7, 9));
		} else {
			currentTab = ChordRepository.getInstance().getDefaultChord();
		}
    }

    public void setTab(Chord tab) {
    	// currentTab changes only after layout returns, so if layoutTab throws, a tap still plays
    	// the previous chord.
    	layoutTab(tab);
    	currentTab = tab;
	}

	public void reset() {
        hideLabels();
        hideFretNumbers();

        // -460 is also the lower clamp used by the listeners and by layoutTab.
        setPosition(ProductConfig.isGuitar() ? 460f : 480f, -460f);
        topNeck.setPosition(0, 596);
        bottomNeck.setPosition(0, 1);
    }
    
    public void layoutTab(Chord tab) {
    	hideLabels();
    	hideFretNumbers();
    	
    	// Fresh lists each call, because the barre pass removes entries while it scans.
    	activeLabels = new ArrayList<NeckLabel>();
        activeBarres = new ArrayList<BarreLabel>();
    	
    	final StringPosition[] strings = tab.strings;
    	StringPosition str;
    	final int length = strings.length;
    	
    	// Fret codes per string: -1 muted (cross label), 0 open (nothing), 1–99 an on label, above
    	// 100 an off label at fret - 100.
    	for (int i = 0; i < length; i++) {
    		str = strings[i];
    		placeLabel(i, str.getFret(), str.getFinger());
    		showFretNumber(str.getFret());
    	}
    	
    	int string = 0;
    	int barre = 0;
    	int finger = 0;
    	int barreFret = 0;
    	
    	final List<NeckLabel> labels = activeLabels;
    	boolean isBarre = false;
    	if (labels.size() > 0) {
        	int size = labels.size();
            
            // A finger that also holds a higher string at the same or a higher fret becomes a barre
            for (int i = 0; i < size; i++) {
            	NeckLabel label = labels.get(i);
                
                if (!FileUtils.isEmpty(label.getText())) {
                    int fret = label.getFret();
                    int labelFinger = label.getFinger();
                    
                    // Only on labels with a finger above 0 start a barre. j scans down from the
                    // last string, and isBarre locks the first match, so the farthest string wins:
                    // string 0 and string 4 on fret 3 with the same finger give barre = 1 + (4 -
                    // 0) = 5.
                    if (fret > 0 && fret < 100 && labelFinger > 0) {
                        for (int j = length - 1; j > label.getString(); j--) {
                            // After a restart the labels still showing at the fret just barred
                            // would match again; barreFret != fret stops a second barre at that
                            // fret.
                            if (!isBarre && strings[j].getFinger() == labelFinger && strings[j].getFret() < 100 && strings[j].getFret() >= fret && barreFret != fret) {
                                isBarre = true;
                                string = label.getString();
                                barre = 1 + (j - string);
                                // Only the starting label is hidden; labels on the other covered
                                // strings stay visible.
                                label.setVisible(false);
                                labels.remove(label);
                                size--;
                                barreFret = fret;
                                finger = labelFinger;
                            }
                        }
                    }
                }
                
                if (isBarre) {
                    int maxString = string + barre - 1;

                    // Extend the barre over neighbouring strings fretted above it
                    if (string > 0) {
                        for (int j = string - 1; j >= 0; j--) {
                            if (maxString < length) {
                                int f = strings[j].getFret();
                                // Only adjacent strings fretted higher than the barre (off labels
                                // excluded) extend it, and the first that fails ends the walk;
                                // e.g. strings 1–3 at fret 2 with string 0 at fret 4 become
                                // strings 0–3, barre = 3 - 0 + 1 = 4.
                                if (f > barreFret && f != 0 && f < 100) {
                                    barre = maxString - j + 1;
                                    string = j;
                                } else
                                    break;
                            } else
                                break;
                        }
                    }

                    for (int j = maxString + 1; j < length; j++) {
                        if (maxString < length) {
                            int f = strings[j].getFret();
                            // The same rule extends the barre toward higher string indexes.
                            if (f > barreFret && f != 0 && f < 100) {
                                barre = j - string + 1;
                                maxString = j;
                            } else
                                break;
                        } else
                            break;
                    }
                    
                    placeBarre(string, barre, barreFret, finger);
                    isBarre = false;
                    // After the for's i++ the scan restarts at 0, because the removal shifted
                    // later labels down; each restart follows one removal, so the loop ends.
                    i = -1;
                }
            }
        }
    	
    	// Only visible on labels count, so off labels, crosses and hidden barre starts are
    	// ignored.
    	final int highestFret = (int) highestFret();
    	
        float toY = -460f;
        
        // From the -460 start the neck rises 50 per fret above fret 5, e.g. guitar highest fret 7
        // gives -460 + 350 = -110, and fret 18 gives 440, clamped to 245.
        if (highestFret > 5)
            toY += (highestFret * 50);
        
        // The four-string layout drops a further 125 up to fret 8, so highest fret 7 gives -235
        // and low chords clamp back to -460.
        if (!(ProductConfig.isGuitar()) && highestFret <= 8)
        	toY -= 125f;
        
        // The 0.3 s move is followed by a NoOpAction that finishes on its first act.
        addAction(Actions.sequence(Actions.moveTo(getX(), MathUtils.clamp(toY, -460f, 245f), 0.3f), new NoOpAction(this)));
    }
    
    private void showFretNumber(int fret) {
    	switch (fret) {
    	case -1:
    	case 0:
    		return;
    	}
    	
    	// Off-label codes map back to their fret, e.g. 103 shows label "3"; fretLabels has 18
    	// entries, so the result must be 1–18.
    	if (fret > 100) {
    		fret -= 100;
    	}
    	
    	fretLabels[fret - 1].setVisible(true);
	}

	/**
	 * Each label's x comes from init and only y changes here. Finger -1 leaves the label text as
	 * it was. A muted string puts its cross at 1192 - 25 = 1167, and codes 0 and 100 place
	 * nothing. The raw code, e.g. 103, goes into setFret, and the barre pass filters on it.
	 */
	private void placeLabel(int stringIndex, int fret, int finger) {
    	NeckLabel label = null;
        
    	if (fret == -1) {
    		label = crossLabels[stringIndex];
    		label.setVisible(true);
    		label.setPosition(label.getX(), getHeight() - 25f);
    	} else if (fret > 0 && fret < 100) {
    		label = onLabels[stringIndex];
    		float y = fretY(fret);
    		if (finger != -1) {
    			label.setText(String.valueOf(finger));
    		}
    		label.setVisible(true);
    		label.setPosition(label.getX(), y);
        } else if (fret > 100) {
        	label = offLabels[stringIndex];
        	float y = fretY(fret - 100);
        	if (finger != -1) {
        		label.setText(String.valueOf(finger));
        	}
        	label.setVisible(true);
        	label.setPosition(label.getX(), y);
        }
        
        if (label != null) {
        	label.setFret(fret);
        	label.setString(stringIndex);
        	activeLabels.add(label);
        }
    }
    
    private void placeBarre(int string, int barre, int fret, int finger) {
        BarreLabel label = barres[barreSlot(barre)];
        final int altBarreIndex =  ProductConfig.isGuitar() ? 5 : 3;
        
        // A second two-string barre in the same chord takes the spare slot; a repeat of any other
        // length moves the same label.
        if (label.isVisible() && barre == 2) {
            label = barres[altBarreIndex];
        }
        
        label.setText(String.valueOf(finger));
        label.setPosition(barreX(string, barre), fretY(fret));
        label.setVisible(true);
        label.setFret(fret);
        
        activeBarres.add(label);
    }

    private int barreSlot(int barre) {
    	// Maps lengths 2–6 to slots 0–4; layoutTab's barres always cover at least two strings and
    	// at most all of them.
    	return (barre > 1 && barre < 7) ? barre - 2 : -1;
    }
    
    private void hideLabels() {
        for (int i = 0; i < onLabels.length; i++) {
            onLabels[i].setVisible(false);
            offLabels[i].setVisible(false);
            crossLabels[i].setVisible(false);
            if (i < barres.length) {
                barres[i].setVisible(false);
            }
        }
    }

    private void hideFretNumbers() {
        for (int i = 0; i < fretLabels.length; i++) {
        	fretLabels[i].setVisible(false);
        }
    }

    private float highestFret() {
        List<Float> fret = new ArrayList<Float>();

        for (int i = 0; i < onLabels.length; i++) {
            if (onLabels[i].isVisible())
                fret.add((float) onLabels[i].getFret());
        }

        // Returns 0 when no on label is visible, which leaves the scroll at -460.
        return fret.size() > 0? Collections.max(fret) : 0;
    }
    
    /**
     * Guitar frets narrow up the neck, so each fret has its own offset. On guitar fret 1 gives
     * 1192 - 30 - 40 = 1122. The other product spaces frets evenly: 1192 - 85 + 17 = 1124.
     */
    private float fretY(int fret) {
    	float y;
    	
    	if( ProductConfig.isGuitar()) {
    		float offset = 0f;
    		
        	// A fret outside 1–18 leaves offset 0, giving y = 1192 - 40 = 1152.
        	switch (fret) {
            case 1:
                offset = 30f;
                break;
            case 2:
                offset = 110f;
                break;
            case 3:
                offset = 190f;
                break;
            case 4:
                offset = 265f;
                break;
            case 5:
                offset = 335f;
                break;
            case 6:
                offset = 405f;
                break;
            case 7:
                offset = 475f;
                break;
            case 8:
                offset = 545f;
                break;
            case 9:
                offset = 610f;
                break;
            case 10:
                offset = 675f;
                break;
            case 11:
                offset = 735f;
                break;
            case 12:
                offset = 795f;
                break;
            case 13:
                offset = 850f;
                break;
            case 14:
                offset = 905f;
                break;
            case 15:
                offset = 960f;
                break;
            case 16:
                offset = 1015f;
                break;
            case 17:
                offset = 1070f;
                break;
            case 18:
                offset = 1125f;
                break;
            }
        	y = getHeight() - offset - 40f;
        } else {
        	y = getHeight() - (fret * 85) + 17;
        }
    	
    	return y;
	}

	/**
	 * Puts the barre at the x of startString + barreLength - 1, the last string it covers,
	 * matching the reversed label order.
	 */
	private float barreX(int startString, int barreLength) {
    	final boolean isGuitar = ProductConfig.isGuitar();
        final int numStrings = isGuitar ? 6 : 4;
        float offset = -barreXOffset;
        
        // Barres over several strings shift right 3 on guitar (-24 + 3 = -21) or left 22 on four
        // strings (-22).
        if (barreLength > 1) {
        	if (isGuitar) {
        		offset += 3.0f;
        	} else {
        		offset -= 22f;
        	}
        }

        // E.g. guitar start 1, length 3: (6 - 3) - 1 = 2 string spacings plus -21; a barre over
        // every string starts at string 0, so the offset alone is its x.
        if (barreLength < numStrings)
            return ((numStrings - barreLength) - startString) * topNeck.getHeight() / stringSpacingDivisor + offset;
        else
            return offset;
    }
    
    /**
     * Uses its own table, which differs from fretY at frets 11 and 15–18 and in the final
     * constant. Fret 1 on guitar gives 1130.
     */
    private float fretNumberY(int fret, float height) {
        float y;
        
        if (ProductConfig.isGuitar()) {
        	float offset = 0f;
        	
        	switch (fret) {
            case 1:
                offset = 30f;
                break;
            case 2:
                offset = 110f;
                break;
            case 3:
                offset = 190f;
                break;
            case 4:
                offset = 265f;
                break;
            case 5:
                offset = 335f;
                break;
            case 6:
                offset = 405f;
                break;
            case 7:
                offset = 475f;
                break;
            case 8:
                offset = 545f;
                break;
            case 9:
                offset = 610f;
                break;
            case 10:
                offset = 675f;
                break;
            case 11:
                offset = 740f;
                break;
            case 12:
                offset = 795f;
                break;
            case 13:
                offset = 850f;
                break;
            case 14:
                offset = 905f;
                break;
            case 15:
                offset = 955f;
                break;
            case 16:
                offset = 1008f;
                break;
            case 17:
                offset = 1058f;
                break;
            case 18:
                offset = 1105f;
                break;
            }
        	y = getHeight() - offset - 32f;
        } else {
        	// On four strings, fret 1 gives 1192 - 85 + 15 = 1122, two below fretY's 1124.
        	y = getHeight() - (fret * 85) + 15;
        }
        
        return y;
    }
	
    /**
     * Fixed at 1192 whatever the actor's size; every label y and both neck halves are measured
     * from it, and it already holds during init.
     */
    @Override
    public float getHeight() {
        return 1192f;
    }
	
}
