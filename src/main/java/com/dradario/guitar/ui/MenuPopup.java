/*
 * Shows a list of MenuItem entries as a table inside a PopupWindow and reports clicks through
 * OnMenuItemSelectedListener. show builds and displays the popup only while none exists, and
 * dismiss discards it, so each show after a dismiss inflates the layout again from the current
 * items. Portrait places the popup at the bottom with six items per row; any other orientation
 * places it on the right at the given width with one item per row. setItems is refused while the
 * menu is marked as showing.
 */
package com.dradario.guitar.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradario.guitar.DrawableIds;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;

import java.util.ArrayList;

public class MenuPopup {
	OnMenuItemSelectedListener listener = null;
	private ArrayList<MenuItem> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private PopupWindow popup = null;
	private boolean isShowing = false;
	boolean closeOnItemClick = true;
	private int rowCount = 0;
	private Typeface typeface;
	
	public MenuPopup(Context ctx, OnMenuItemSelectedListener listener, LayoutInflater inflater) {
		this.listener = listener;
		items = new ArrayList<MenuItem>();
		context = ctx;
		this.inflater = inflater;
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-B.ttf");
	}
	
	public boolean isMenuShowing() {
		return isShowing;
	}
	
	public void setCloseOnItemClick(boolean closeOnClick) {
		closeOnItemClick = closeOnClick;
	}

	public void onOrientationChanged(int orientation) {
	}

	public void onLayoutChanged(int layoutId) {
	}
	
	/**
	 * The list is stored as given, not copied.
	 */
	public synchronized void setItems(ArrayList<MenuItem> items) throws Exception {
		if(isShowing) {
			throw new Exception("Menu list may not be modified while menu is displayed.");
		}
		this.items = items;
	}

	public synchronized void show(View parent, int orientation, int width) {
		// The menu counts as showing from here on, even when there are no items or a popup already
		// exists, and stays so until dismiss.
		isShowing = true;
		final int itemCount = items.size();
		if(itemCount >= 1 && popup == null) {
			View menuView = inflater.inflate(LayoutIds.custom_menu, null);
			int columns = 1;
			// On older platform versions a generic background is set first, and portrait then
			// replaces it with its own.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
				menuView.setBackgroundResource(DrawableIds.menu_bg);
			}
			
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				menuView.setBackgroundResource(DrawableIds.menu_portrait_bg_12);
			}

			popup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			popup.setAnimationStyle(android.R.style.Animation_Dialog);

			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				columns = 6;
			}
			else {
				popup.setWidth(width);
				popup.showAtLocation(parent, Gravity.RIGHT, 0, 0);
				columns = 1;
			}

			// Rows are the ceiling of items over columns. 8 items in 6 columns give 8 / 6 = 1,
			// plus 1 for the remainder, so 2 rows. 3 items give 1 row in portrait and 3 rows in
			// landscape.
			if(itemCount < columns) {
				rowCount = 1;
			}
			else {
				rowCount = itemCount / columns;
				if(itemCount % columns != 0) {
					rowCount += 1;
				}
			}

			TableLayout table = (TableLayout)menuView.findViewById(ViewIds.custom_menu_table);
			table.removeAllViews(); // just in case

			for(int row = 0; row < rowCount; ++row) {
				TableRow tr = new TableRow(context);
				if(orientation == Configuration.ORIENTATION_PORTRAIT) {
					tr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				else {
					tr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				
				for(int c = 0; c < columns; ++c) {
					// The last row may be partly filled: with 8 items in portrait, row 1 holds
					// indices 6 and 7 and skips columns 2 to 5.
					if(row * columns + c < itemCount) {
						final MenuItem item = items.get(row * columns + c);
						View itemView = null;
						if(orientation == Configuration.ORIENTATION_PORTRAIT) {
							itemView = inflater.inflate(LayoutIds.custom_menu_item_portrait, null);
						}
						else {
							itemView = inflater.inflate(LayoutIds.custom_menu_item, null);
						}
						
						TextView caption = (TextView)itemView.findViewById(ViewIds.custom_menu_item_caption);
						caption.setText(item.getCaption());
						if(typeface != null) {
							caption.setTypeface(typeface);
						}

						ImageView icon = (ImageView)itemView.findViewById(ViewIds.custom_menu_item_icon);
						icon.setImageResource(item.getIconResId());

						// Each cell gets its own listener bound to its item.
						itemView.setOnClickListener(new MenuItemClickListener(this, item));
						
						tr.addView(itemView);
					}
				}
				table.addView(tr);
			}
		}
	}

	public synchronized void dismiss() {
		// Nulling the popup lets the next show rebuild it.
		isShowing = false;
		if(popup != null) {
			popup.dismiss();
			popup = null;
		}
	}
}
