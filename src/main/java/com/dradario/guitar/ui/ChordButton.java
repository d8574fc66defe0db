/*
 * Shows a Chord's name on a button layout, splitting names of four or more characters into a
 * leading part in the top text view and the rest in the bottom one. bindChord inflates the given
 * layout into this view and looks up both text views. setText and setTextColors use those views,
 * so they need bindChord to have run first. Any exception while binding is printed and swallowed,
 * so bindChord returns normally even when the layout or views are missing.
 */
package com.dradario.guitar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.util.data.SoundManager;
import com.dradario.guitar.model.Chord;

import java.util.Random;

public class ChordButton extends RelativeLayout {
	private Context context;
	private Chord chord;
	private View contentView;

	private TextView topTextView;
	private TextView bottomTextView;

	public ChordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ChordButton(Context context) {
		super(context);
		this.context = context;
	}

	public void bindChord(Chord chord, int layoutId) {
		this.chord = chord;
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-B.ttf");
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		try {
			contentView = li.inflate(layoutId, this, true);

			// The chord_button layout must hold VerticalTextView instances in both slots, while
			// other layouts only need plain TextViews.
			if(layoutId == LayoutIds.chord_button) {
				topTextView = (VerticalTextView)contentView.findViewById(ViewIds.chordButtonTopTextView);
				bottomTextView = (VerticalTextView)contentView.findViewById(ViewIds.chordButtonBottomTextView);
			}
			else {
				topTextView = (TextView)contentView.findViewById(ViewIds.chordButtonTopTextView);
				bottomTextView = (TextView)contentView.findViewById(ViewIds.chordButtonBottomTextView);
			}

			topTextView.setTypeface(typeFace);
			bottomTextView.setTypeface(typeFace);

			// The placeholder is written into the Chord object itself, so any later reader of
			// chord.name sees it too.
			if(TextUtils.isEmpty(chord.name)) {
				chord.name = "?"; // just in case
			}

			// Names of up to three characters, such as "Am7", stay whole in the top view, and the
			// bottom view is removed from layout.
			if(isShortChord(chord.name)) {
				bottomTextView.setVisibility(View.GONE);
				topTextView.setText(chord.name);
			}
			else {
				String suffix = extractSuffix(chord.name);
				String prefix = extractPrefix(chord.name, suffix);
				topTextView.setText(prefix);
				bottomTextView.setText(suffix);
			}
		}
		catch(InflateException ie) {
			ie.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * nextInt(6) + 1 yields 1 to 6, and only 1 to 3 map to a sound file, so about half of the
	 * calls play nothing.
	 */
	public void playRandomChordSound() {
		Random rand = new Random();
		int idx = rand.nextInt(6) + 1;
		if(idx < 4) {
			String fileName = "chord" + idx + ".ogg";
			SoundManager.getInstance().playSound(fileName);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * When called from bindChord the name has at least four characters, so charAt(1) exists. A
	 * digit or '#' in second place keeps two leading characters out of the suffix, anything else
	 * keeps one: "C#m7b5" gives "m7b5" and "Cmaj7" gives "maj7".
	 */
	private String extractSuffix(String chordName) {
		String result = "";
		if(!isShortChord(chordName)) {
			String secondChar = Character.toString(chordName.charAt(1));
			if("1".equals(secondChar) || "2".equals(secondChar) || "3".equals(secondChar) ||
				"4".equals(secondChar) || "5".equals(secondChar) || "6".equals(secondChar) ||
				"7".equals(secondChar) || "8".equals(secondChar) || "9".equals(secondChar) || "#".equals(secondChar)) {
				result = chordName.substring(2);
			}
			else {
				result = chordName.substring(1);
			}
		}
		return result;
	}

	/**
	 * Cuts the name at the first place the suffix occurs, so "C#m7b5" with "m7b5" gives "C#". An
	 * empty suffix returns the whole name.
	 */
	private String extractPrefix(String chordName, String suffix) {
		if(!TextUtils.isEmpty(suffix)) {
			int endIdx = chordName.indexOf(suffix);
			return chordName.substring(0, endIdx);
		}
		return chordName;
	}

	private boolean isShortChord(String chordName) {
		return chordName.length() < 4;
	}

	public void setText(String text) {
		topTextView.setText(text);
	}

	public Chord getChord() {
		return chord;
	}

	public void setTextColors(int color, int shadowColor) {
		topTextView.setTextColor(color);
		topTextView.setShadowLayer(2, 0, 2, shadowColor);
		bottomTextView.setTextColor(color);
		bottomTextView.setShadowLayer(2, 0, 2, shadowColor);
	}
}
