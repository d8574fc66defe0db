/*
 * Builds the default-set view, sets its label in Ubuntu bold and adds it to the activity's root
 * layout. It stores the view in the controller's defaultView field, where the sets list click
 * listener later clears its background.
 */
package com.dradario.guitar.tablet;

import android.graphics.Point;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradario.guitar.util.Utils;
import com.dradario.guitar.ui.ChordSetDefaultView;
import com.dradario.guitar.ui.screen.base.SetListener;
import com.dradario.ukulele.pro.R;

class ChordSetDefaultViewAdder implements Runnable {
	private final SetListener host;
	final TabletChordController owner;

	ChordSetDefaultViewAdder(TabletChordController owner, SetListener host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public void run() {

		Point size = owner.screenSize();
		int width = size.x;
		
		owner.defaultView = new ChordSetDefaultView(owner.activity.getApplicationContext(), host, owner);
		final TextView defaultSetTextView = (TextView)owner.defaultView.findViewById(R.id.setTextView);
		Typeface ubuntuFontBold = Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-B.ttf");
		defaultSetTextView.setTypeface(ubuntuFontBold);
		
		// The id lets the sets list place itself BELOW this view.
		owner.defaultView.setId(R.id.chordSetDefaultView);
		RelativeLayout rootLayout = owner.activity.getRootLayout();
		RelativeLayout.LayoutParams lpDefault = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 384 margin and 408 width are scaled to the screen width, the same values the edit
		// view and sets list use, so the three line up in one column.
		lpDefault.leftMargin = Utils.scaleByWidth(384.0f, width);
		lpDefault.width = Utils.scaleByWidth(408.0f, width);
		// Placement depends on the view with id chordSetEditView, which ChordSetEditViewAdder
		// gives the edit view.
		lpDefault.addRule(RelativeLayout.BELOW, R.id.chordSetEditView);
		rootLayout.addView(owner.defaultView, lpDefault);
	}
}
