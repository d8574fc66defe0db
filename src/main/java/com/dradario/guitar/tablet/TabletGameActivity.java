/*
 * Android activity that starts the game as UKULELE_FULL with a TabletChordController and lays out
 * the native views that controller fills. setupScreen adds the four rows whose ids getChordViewIds
 * returns: two horizontal rows at the bottom right for the main screen and two vertical columns at
 * the top left for the chords and sets screens. It also creates the menu overlay. updateMenuItems
 * picks menu entries for the current screen type, and the open methods post runnables to the
 * libGDX render thread to switch screens.
 */
package com.dradario.guitar.tablet;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.BaseActivity;
import com.dradario.guitar.ChordController;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.ProductType;
import com.dradario.guitar.ui.MenuItem;
import com.dradario.guitar.ui.MenuPopup;
import com.dradario.guitar.ui.screen.base.BaseScreen;
import com.dradario.guitar.ui.screen.base.ScreenType;
import com.dradario.guitar.util.Utils;
import com.dradario.ukulele.pro.R;

import java.util.ArrayList;

public class TabletGameActivity extends BaseActivity {

    /* LIFECYCLE METHODS */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built around this activity, and the row ids it looks up are the ones
        // setupScreen assigns.
        startGame(ProductType.UKULELE_FULL, new TabletChordController(this));
    }

    /* PROTECTED STUFF */

    @Override
    protected void startGame(ProductType productType, ChordController chordController) {
        // The debug flag is set before the base startGame runs, so it is already on during
        // startup.
        ProductConfig.debug = true;
        super.startGame(productType, chordController);
    }

    @Override
    protected void setupScreen() {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // keep width as the shorter side and height as the longer one
        if (width >= height) {
            int sizeBackup = width;
            width = height;
            height = sizeBackup;
        }

        // An invisible full-width view with id dummyView, anchored to the bottom and as tall as
        // the admob_height dimension.
        View dummyView = new View(this);
        dummyView.setId(R.id.dummyView);
        dummyView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lpDummyView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.admob_height));
        lpDummyView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpDummyView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(dummyView, lpDummyView);

        // Each row has a weight sum of 7, matching the seven-button cap that addChordButton keeps.
        LinearLayout firstMainButtonsLayout = new LinearLayout(this);
        firstMainButtonsLayout.setWeightSum(7.0f);
        firstMainButtonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        firstMainButtonsLayout.setId(R.id.firstMainButtonsLayout);
        firstMainButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width is scaled from 600 using the long side and 1280, and height from 105 using the
        // short side and 800; the second main row uses the same sizes.
        lp.width = Utils.scaleValue(600.0f, height, 1280);
        lp.height = Utils.scaleInt(105, width, 800);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The first main row sits on the bottom edge and the second is stacked above it through
        // RelativeLayout.ABOVE, so both rows must keep these ids.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(firstMainButtonsLayout, lp);

        LinearLayout secondMainButtonsLayout = new LinearLayout(this);
        secondMainButtonsLayout.setWeightSum(7.0f);
        secondMainButtonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        secondMainButtonsLayout.setId(R.id.secondMainButtonsLayout);
        secondMainButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = Utils.scaleValue(600.0f, height, 1280);
        lp.height = Utils.scaleInt(105, width, 800);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ABOVE, R.id.firstMainButtonsLayout);
        rootLayout.addView(secondMainButtonsLayout, lp);


        // The settings columns stack buttons vertically; the first is inset from the left by a
        // scaled 95, and the second is placed to its right.
        LinearLayout firstSettingsButtonsLayout = new LinearLayout(this);
        firstSettingsButtonsLayout.setWeightSum(7.0f);
        firstSettingsButtonsLayout.setGravity(Gravity.CENTER_VERTICAL);
        firstSettingsButtonsLayout.setId(R.id.firstSettingsButtonsLayout);
        firstSettingsButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = Utils.scaleValue(85.0f, height, 1280);
        lp.height = Utils.scaleInt(620, width, 800);
        lp.leftMargin = Utils.scaleValue(95.0f, height, 1280);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(firstSettingsButtonsLayout, lp);

        LinearLayout secondSettingsButtonsLayout = new LinearLayout(this);
        secondSettingsButtonsLayout.setWeightSum(7.0f);
        secondSettingsButtonsLayout.setGravity(Gravity.CENTER_VERTICAL);
        secondSettingsButtonsLayout.setId(R.id.secondSettingsButtonsLayout);
        secondSettingsButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = Utils.scaleValue(85.0f, height, 1280);
        lp.height = Utils.scaleInt(620, width, 800);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.firstSettingsButtonsLayout);
        rootLayout.addView(secondSettingsButtonsLayout, lp);


        // The popup is created after the rows and set to close when an item is picked.
        overlay = new MenuPopup(this, this, getLayoutInflater());
        overlay.setCloseOnItemClick(true);
        overlay.onOrientationChanged(1);
        overlay.onLayoutChanged(1);
    }

    @Override
    protected void updateMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();

        // With no current screen the method returns before touching the overlay, leaving its items
        // as they were.
        BaseScreen screen = game.getCurrentScreen();
        if (screen == null) {
            return;
        }

        ScreenType screenType = screen.getScreenType();
        // Each screen type lists two other destinations: main offers solo and chords, chords and
        // sets offer play and solo, and solo offers play and chords. Other types get only the
        // shared entries.
        if (screenType == ScreenType.MAIN) {
            items.add(createMenuEntry(106, R.string.menu_solo, R.drawable.menu_icon_solo));
            items.add(createMenuEntry(103, R.string.menu_chords, R.drawable.menu_icon_settings));
        } else if (screenType == ScreenType.SETS || screenType == ScreenType.CHORDS) {
            items.add(createMenuEntry(104, R.string.menu_play, R.drawable.menu_icon_guitar));
            items.add(createMenuEntry(106, R.string.menu_solo, R.drawable.menu_icon_solo));
        } else if (screenType == ScreenType.SOLO) {
            items.add(createMenuEntry(104, R.string.menu_play, R.drawable.menu_icon_guitar));
            items.add(createMenuEntry(103, R.string.menu_chords, R.drawable.menu_icon_settings));
        }

        // Skin and more-apps entries are added for every non-null screen.
        items.add(createMenuEntry(102, R.string.menu_skin, R.drawable.menu_icon_skin));
        items.add(createMenuEntry(107, R.string.menu_more_apps, R.drawable.menu_icon_more_apps));

        // Any exception from setItems is printed rather than thrown.
        try {
            overlay.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* PROTECTED RUNNABLES */

    @Override
    protected void openMoreAppsScreen() {
        // Each open method posts a runnable with Gdx.app.postRunnable, so the screen change runs
        // on the render thread.
        Gdx.app.postRunnable(new TabletGameStartTask(this));
    }

    @Override
    protected void openSoloScreen() {
        // Opens SoloScreen through OpenOptionsRunnable.
        Gdx.app.postRunnable(new OpenOptionsRunnable(this));
    }

    @Override
    protected void openSetsScreen() {
    }

    @Override
    protected void openMainScreen() {
        // Opens MainScreen through OpenSoloRunnable.
        Gdx.app.postRunnable(new OpenSoloRunnable(this));
    }

    @Override
    protected void openChordsScreen() {
        Gdx.app.postRunnable(new OpenChordsRunnable(this));
    }

    @Override
    protected void openSkinScreen() {
        Gdx.app.postRunnable(new OpenSkinRunnable(this));
    }

}
