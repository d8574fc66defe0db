/*
 * Builds the chord-set ListView, makes it transparent, fills it through a ChordSetAdapter over the
 * game's chord groups, and adds it to the root layout under the default-set view. Before adding
 * it, it highlights each group whose chords equal the game's chord list position by position, and
 * makes that group the current chord group. Clicks go to a ChordSetsItemClickListener, which
 * reaches back through this object to the controller's editView, adapter and defaultView.
 */
package com.dradario.guitar.tablet;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.ui.adapters.ChordSetAdapter;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.ukulele.pro.R;

class ChordSetsListViewAdder implements Runnable {
	private final SetListener host;
	final TabletChordController owner;

	ChordSetsListViewAdder(TabletChordController owner, SetListener host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public void run() {
		Point size = owner.screenSize();
		int width = size.x;
		int height = size.y;
		
		owner.listView = new ListView(owner.activity, null);
		owner.listView.setId(R.id.chordSetsListView);
		RelativeLayout rootLayout = owner.activity.getRootLayout();

		RelativeLayout.LayoutParams lpSetsListView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lpSetsListView.leftMargin = Utils.scaleByWidth(384.0f, width);
		lpSetsListView.width = Utils.scaleByWidth(408.0f, width);
		lpSetsListView.bottomMargin = Utils.scaleByHeight(248, height);
		// The chordSetDefaultView id is the one ChordSetDefaultViewAdder gives the default view.
		// The bottom margin scales 248 to the screen height.
		lpSetsListView.addRule(RelativeLayout.BELOW, R.id.chordSetDefaultView);
		owner.listView.setBackgroundColor(owner.activity.getResources().getColor(android.R.color.transparent));
		owner.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A transparent cache color hint keeps the transparent background while scrolling.
		owner.listView.setCacheColorHint(Color.TRANSPARENT);
		owner.listView.setDivider(owner.activity.getResources().getDrawable(R.drawable.listview_separator_horizontal));
		
		// The adapter is kept on the controller so the click listener can move the highlight
		// later.
		owner.adapter = new ChordSetAdapter(owner.activity, host, TabletChordController.game.getChordGroups());
		owner.listView.setAdapter(owner.adapter);
		owner.listView.invalidate();
		
		// select every set whose chords match the default chords string by string
		int count = TabletChordController.game.getChordGroups().size();
		for (int i = 0; i < count; i++)
		{
			ChordGroup chordSet = TabletChordController.game.getChordGroups().get(i);
			// Only sets with exactly as many chords as the game's chord list are compared. A set
			// of 3 chords against a list of 4 is skipped.
			if (chordSet.getChords().size() == TabletChordController.game.getChordList().size())
			{
				int equalCount = 0;
				for (int j = 0; j < chordSet.getChords().size(); j++)
				{
					Chord chord = chordSet.getChords().get(j);
					
					int stringEqualCount = 0;
					// Chord j of the set is compared with chord j of the list, string k with
					// string k, so the same chords in a different order do not match. The list
					// chord needs at least as many strings as the set chord.
					for (int k = 0; k < chord.strings.length; k++)
					{
						if (chord.strings[k].finger == TabletChordController.game.getChordList().get(j).strings[k].finger)
						{
							if (chord.strings[k].fret == TabletChordController.game.getChordList().get(j).strings[k].fret)
							{
								stringEqualCount++;
							}
						}
					}
					
					// A chord counts only when every string matched both finger and fret. For
					// example, 3 of 4 matching strings leaves equalCount unchanged.
					if (stringEqualCount == chord.strings.length)
					{
						equalCount++;
					}
				}
				
				// Example: a 3-chord set whose chords all match gives equalCount 3, equal to the
				// set size, so row i is highlighted.
				if (equalCount == chordSet.getChords().size())
				{
					owner.adapter.setSelectedIndex(i);
					owner.adapter.notifyDataSetChanged();
					// Several sets can match; each becomes the current group in turn, and the last
					// one keeps the selection.
					TabletChordController.game.setCurrentChordGroup(TabletChordController.game.getChordGroups().get(i));
				}
			}
		}
		
		// The listener is handed this adder so it can reach the controller through owner.
		owner.listView.setOnItemClickListener(new ChordSetsItemClickListener(this, host));

		rootLayout.addView(owner.listView, lpSetsListView);
	}
}
