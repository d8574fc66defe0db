/*
 * Reports its item to the popup's listener, then dismisses the popup unless closeOnItemClick is
 * false. The listener always runs before the dismissal.
 */
package com.dradario.guitar.ui;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final MenuPopup menu;

    private final MenuItem item;

    MenuItemClickListener(MenuPopup menu, MenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onItemSelected(item);
        if (menu.closeOnItemClick) {
            menu.dismiss();
        }
    }
}
