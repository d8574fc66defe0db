package com.dradario.guitar.ui.screen.main;

/**
 * Per-pointer touch state; rowPosition -1 with pressed false means idle.
 */
class TouchSlot {
	
	final MainScreen screen;
	
	TouchSlot(MainScreen screen) {
		this.screen = screen;
		this.rowPosition = -1;
		this.pressed = false;
	}
	public int rowPosition;
	public boolean pressed;
	public void reset() {
		rowPosition = -1;
		pressed = false;		
	}
	public boolean matchesPosition(int position) {
		return rowPosition == position;
	}
}
