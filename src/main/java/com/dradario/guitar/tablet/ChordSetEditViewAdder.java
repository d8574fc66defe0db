/*
 * Builds the chord-set edit view, sets its name label in Ubuntu bold and pins it to the top left
 * of the activity's root layout. It stores the view in the controller's editView field. Its
 * chordSetEditView id matters because the default-set view is laid out BELOW it.
 */
package com.dradario.guitar.tablet;

import android.graphics.Point;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradario.guitar.util.Utils;
import com.dradario.guitar.ui.ChordSetEditView;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.ukulele.pro.R;

class ChordSetEditViewAdder implements Runnable {
	private final SetListener host;
	final TabletChordController owner;

	ChordSetEditViewAdder(TabletChordController owner, SetListener host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public void run() {
		Point size = owner.screenSize();
		int width = size.x;
		int height = size.y;
		
		owner.editView = new ChordSetEditView(owner.activity.getApplicationContext(), host, owner);
		final TextView nameTextView = (TextView)owner.editView.findViewById(R.id.setNameTextView);
		Typeface ubuntuFontBold = Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-B.ttf");
		nameTextView.setTypeface(ubuntuFontBold);
		
		owner.editView.setId(R.id.chordSetEditView);
		RelativeLayout rootLayout = owner.activity.getRootLayout();
		RelativeLayout.LayoutParams lpEdit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Left margin and width scale 384 and 408 to the screen width, and the top margin scales
		// 35 to the height, through Utils. The default view and sets list reuse the same 384/408
		// pair beneath this view.
		lpEdit.leftMargin = Utils.scaleByWidth(384.0f, width);
		lpEdit.topMargin = Utils.scaleByHeight(35, height);
		lpEdit.width = Utils.scaleByWidth(408.0f, width);
		lpEdit.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lpEdit.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rootLayout.addView(owner.editView, lpEdit);
	}
}
