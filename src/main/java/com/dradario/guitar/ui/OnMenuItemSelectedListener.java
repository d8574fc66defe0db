/*
 * Callback a MenuPopup invokes with the MenuItem whose cell was clicked.
 */
package com.dradario.guitar.ui;

public interface OnMenuItemSelectedListener {
	public void onItemSelected(MenuItem item);
}
