/*
 * Passes every selected menu item straight on to the base activity's screen switching.
 */
package com.dradario.guitar;

import com.dradario.guitar.ui.MenuItem;

public abstract class BaseActivity extends BaseAndroidActivity {

    @Override
    public synchronized void onItemSelected(MenuItem item) {
        super.onItemSelected(item);
    }
}
