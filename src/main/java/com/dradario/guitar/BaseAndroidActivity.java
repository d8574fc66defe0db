/*
 * Hosts the game inside a full-screen Android activity and routes hardware keys and menu choices
 * to it. startGame builds one process-wide GuitarGame, embeds its libGDX view in rootLayout, then
 * lets the subclass add its own views through setupScreen before the layout is shown. The menu key
 * opens or closes the overlay popup through toggleMenu. Menu choices dispatch to the abstract open
 * methods, and the back key is handed to the render thread. Subclasses must assign overlay before
 * the menu key is used.
 */
package com.dradario.guitar;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.PlayerSettings;
import com.dradario.guitar.ui.MenuItem;
import com.dradario.guitar.ui.MenuPopup;
import com.dradario.guitar.ui.OnMenuItemSelectedListener;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;

public abstract class BaseAndroidActivity extends AndroidApplication implements OnMenuItemSelectedListener {

    /**
     * Static so the game outlives activity recreation; only the first startGame creates it and
     * binds it to that call's controller, and later calls reuse it unchanged.
     */
    public static GuitarGame game;

    /**
     * Holds the game view plus whatever setupScreen and the controller add; it is volatile because
     * runnables on other threads read it through getRootLayout.
     */
    protected volatile RelativeLayout rootLayout;

    protected volatile MenuPopup overlay;

    protected ChordController controller;

    @SuppressLint("NewApi")
    protected void startGame(ProductType edition, ChordController controller) {

        // Set before the game is created so code that checks ProductConfig already sees this
        // edition.
        ProductConfig.edition = edition;

        // Window features must be requested before setContentView, which runs at the end of this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        rootLayout = new RelativeLayout(this);

        this.controller = controller;

        if (game == null) {
            game = new GuitarGame(this.controller);
            this.controller.setGame(game);
        }

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Allows up to 8 sounds at once and does not keep the screen awake through a wakelock.
        config.maxSimultaneousSounds = 8;
        config.useWakelock = false;

        View gameView = initializeForView(game, config);
        // The fixed id lets onKeyDown find this view again to give it focus.
        gameView.setId(ViewIds.gameView);

        rootLayout.addView(gameView);

        // Runs before setContentView so the subclass's views are already in the layout when it is
        // first shown.
        setupScreen();

        setContentView(rootLayout);

        // API levels up to 10 leave the stored menu-key flag untouched, levels 11 to 14 record no
        // menu key, and 15 or later ask the device whether it has a permanent one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                PlayerSettings.getInstance().setHasMenuKey(ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey());
            } else {
                PlayerSettings.getInstance().setHasMenuKey(false);
            }
        }
    }

    protected abstract void setupScreen();

    @Override
    public synchronized void onItemSelected(MenuItem item) {
        // Action ids 102 to 107 each open one screen. Any other id is ignored.
        switch (item.getItemId()) {
            case 102:
                openSkinScreen();
                break;
            case 103:
                openChordsScreen();
                break;
            case 104:
                openMainScreen();
                break;
            case 105:
                openSetsScreen();
                break;
            case 106:
                openSoloScreen();
                break;
            case 107:
                openMoreAppsScreen();
                break;
        }
    }

    /**
     * overlay must already be set by a subclass. A showing menu is dismissed; otherwise its items
     * are rebuilt for the current screen and the popup opens at dummyView, 150 scaled by screen
     * width.
     */
    protected void toggleMenu(int orientation) {
        if (overlay.isMenuShowing()) {
            overlay.dismiss();
        } else {
            controller.getChordViewIds(game.getCurrentScreen());

            // Items are rebuilt on each opening so the menu matches the screen it is opened from.
            updateMenuItems();

            // The popup is anchored to the dummyView that the subclass placed in the layout.
            View v = findViewById(ViewIds.dummyView);

            int width = Utils.scaleByWidth(150.0F, getResources().getDisplayMetrics().widthPixels);
            overlay.show(v, orientation, width);
        }
    }

    /**
     * Builds a menu entry whose item id is one of the action ids that onItemSelected switches on,
     * with its caption read from the string resource captionId.
     */
    protected MenuItem createMenuEntry(int menuActionId, int captionId, int iconId) {

        MenuItem item = new MenuItem();
        item.setCaption(getResources().getString(captionId));
        item.setIconResId(iconId);
        item.setItemId(menuActionId);

        return item;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus moves back to the game view on every key press, including keys passed on to the
        // default handling.
        findViewById(ViewIds.gameView).requestFocus();

        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Posted to the libGDX render thread, where the screen change happens; the key is
                // always consumed, so back never closes the activity here.
                Gdx.app.postRunnable(new ChordsScreenRunnable(this));

                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:

                BaseScreen screen = game.getCurrentScreen();
                if (screen == null) {
                    // With no screen yet the key gets the default handling instead of being
                    // consumed.
                    return super.onKeyUp(keyCode, event);
                }

                // the menu is not offered on these screens, but the key is still consumed
                if (screen.getScreenType() != ScreenType.PRELOADER && screen.getScreenType() != ScreenType.SKIN && screen.getScreenType() != ScreenType.MORE_APPS) {
                    // The portrait menu is used on the tablet (debug) or on the sets screen, and the
                    // side menu otherwise.
                    toggleMenu(ProductConfig.isDebug() || screen.getScreenType() == ScreenType.SETS
                            ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_UNDEFINED);
                }
                result = true;
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }

        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(true);
        refreshRootLayout();
    }

    /**
     * Redraws, relayouts and refocuses the root layout; does nothing before startGame has created
     * it.
     */
    protected void refreshRootLayout() {
        if (rootLayout != null) {
            rootLayout.invalidate();
            rootLayout.requestLayout();
            rootLayout.requestFocus();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels using the given metrics; for example, 10
     * dp at a density of 2.0 gives 20.
     */
    public int dpToPx(int dp, DisplayMetrics displayMetrics) {
        return Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Called by toggleMenu before each opening to fill the popup for the current screen.
     */
    protected abstract void updateMenuItems();

    protected abstract void openSkinScreen();

    protected abstract void openMoreAppsScreen();

    protected abstract void openSoloScreen();

    protected abstract void openSetsScreen();

    protected abstract void openMainScreen();

    protected abstract void openChordsScreen();

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public MenuPopup getOverlay() {
        return overlay;
    }
}
