package com.dradario.guitar.tablet;

import android.content.DialogInterface;

import com.dradario.guitar.util.data.PlayerSettings;

class MarketRedirectClickListener implements DialogInterface.OnClickListener {
	final TabletChordController owner;

	MarketRedirectClickListener(TabletChordController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button code, such as neutral, matches no case and leaves the dialog open.
		switch (which)
		{
		case DialogInterface.BUTTON_POSITIVE:
			dialog.dismiss();
			PlayerSettings.getInstance().setRated(true);
			String marketApp = "com.example.ukulele.pro";
			String marketUri = "market://details?id="+marketApp;
			owner.openUrl(marketUri);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}
	
}
