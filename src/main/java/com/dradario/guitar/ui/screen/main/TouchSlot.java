package com.dradario.guitar.ui.screen.main;

/**
 * Per-pointer touch state; rowIndex -1 with pressed false means idle.
 */
class TouchSlot {
	
	final MainScreen screen;
	
	TouchSlot(MainScreen screen) {
		this.screen = screen;
		this.rowIndex = -1;
		this.pressed = false;
	}
	public int rowIndex;
	public boolean pressed;
	public void reset() {
		rowIndex = -1;
		pressed = false;		
	}
	public boolean matchesRow(int rowIndex) {
		return this.rowIndex == rowIndex;
	}
}
