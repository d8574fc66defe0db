/*
 * Plain holder for one menu entry's caption, icon resource id and item id, which default to null
 * and -1 until set.
 */
package com.dradario.guitar.ui;

public class MenuItem {
	private String caption = null;
	private int iconResId = -1;
	private int itemId = -1;
	
	public MenuItem() {}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public void setIconResId(int iconId) {
		this.iconResId = iconId;
	}
	
	public int getIconResId() {
		return iconResId;
	}
	
	public void setItemId(int id) {
		this.itemId = id;
	}
	
	public int getItemId() {
		return itemId;
	}
}
