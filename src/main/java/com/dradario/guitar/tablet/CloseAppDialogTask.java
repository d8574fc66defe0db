/*
 * Shows a yes/no dialog asking whether to close the app, with both buttons handled by the
 * controller's exitDialogListener. It then styles the dialog with the Ubuntu light font at size
 * 20.
 */
package com.dradario.guitar.tablet;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.dradario.ukulele.pro.R;

class CloseAppDialogTask implements Runnable {
	final TabletChordController owner;

	CloseAppDialogTask(TabletChordController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Resources resources = owner.activity.getResources();
		AlertDialog alertDialog = new AlertDialog.Builder(owner.activity)
				.setMessage(resources.getString(R.string.close_app_question))
				.setPositiveButton(resources.getString(R.string.close_app_yes), owner.exitDialogListener)
				.setNegativeButton(resources.getString(R.string.close_app_no), owner.exitDialogListener)
				.show();
		
		// Styling follows show(), once the dialog has built its views.
		Typeface ubuntuFontLight = Typeface.createFromAsset(owner.activity.getAssets(), "fonts/Ubuntu-L.ttf");
		owner.styleDialog(alertDialog, ubuntuFontLight, 20);
	}
}
