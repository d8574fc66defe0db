/*
 * Removes the controller's setsList from the activity's root layout, but only when setsList is
 * set.
 */
package com.dradario.guitar.tablet;

class ChordSetViewRemover implements Runnable {
	final TabletChordController owner;

	ChordSetViewRemover(TabletChordController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.setsList != null) {
			owner.activity.getRootLayout().removeView(owner.setsList);
		}
	}
	
}
