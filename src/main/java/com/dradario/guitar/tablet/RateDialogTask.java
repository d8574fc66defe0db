/*
 * Shows the rate-the-app dialog with rate and cancel buttons, both wired to the controller's
 * rateDialogListener. It then restyles the dialog with the Ubuntu light font at size 20 through
 * the controller's styleDialog.
 */
package com.dradario.guitar.tablet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.dradario.ukulele.pro.R;

class RateDialogTask implements Runnable {
	final TabletChordController owner;
	private final Context context;

	RateDialogTask(TabletChordController owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void run() {
		// Strings come from the context passed in, while the dialog itself is built on the
		// controller's activity.
		Resources resources = context.getResources();
		// Both buttons go to rateDialogListener, which tells them apart by button code.
		AlertDialog alertDialog = new AlertDialog.Builder(owner.activity)
				.setMessage(resources.getString(R.string.dialog_rate_msg))
				.setPositiveButton(resources.getString(R.string.dialog_btn_rate), owner.rateDialogListener)
				.setNegativeButton(resources.getString(R.string.dialog_btn_cancel), owner.rateDialogListener)
				.show();
		
		// The typeface is loaded from the activity's assets on each run, after the dialog is
		// shown.
		Typeface ubuntuFontLight = Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf");
		owner.styleDialog(alertDialog, ubuntuFontLight, 20);
	}
}
