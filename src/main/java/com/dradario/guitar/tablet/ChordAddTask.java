package com.dradario.guitar.tablet;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.ukulele.pro.R;

class ChordAddTask implements Runnable {
	private final BaseScreen screen;
	private final Chord chord;
	final TabletChordController owner;

	ChordAddTask(TabletChordController owner, BaseScreen screen, Chord chord) {
		this.owner = owner;
		this.screen = screen;
		this.chord = chord;
	}

	@Override
	public void run() {
		int[] ids = owner.getChordViewIds(screen);

		// fall back to the second row once the first one holds 7 chords
		LinearLayout parent = (LinearLayout)owner.activity.findViewById(ids[0]);
		if (parent.getChildCount() >= 7)
			parent = (LinearLayout)owner.activity.findViewById(ids[1]);
		
		// If the second row is full too, the toast reports the 14-item limit.
		if (parent.getChildCount() < 7)
		{
			// A chord that is already present is skipped silently, with no toast.
			if (!TabletChordController.game.getChordRepository().containsChord(chord, TabletChordController.game.getChordList()))
			{
				// Queued for the libGDX render thread, so the chord joins the list after
				// addChordButton below, not before.
				Gdx.app.postRunnable(new ChordRemoveTask(this, chord));
				owner.addChordButton(chord, parent, screen);
			}
		}
		else
		{
			owner.showToast(owner.activity.getResources().getString(R.string.toast_maximum_items_14),
					Toast.LENGTH_SHORT,
					Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf"),
					18);		
		}
	}
	
}
