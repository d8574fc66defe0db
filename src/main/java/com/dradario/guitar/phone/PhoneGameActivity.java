/*
 * Phone entry activity that starts the game as the full ukulele product with a
 * PhoneChordController and builds the native view layer placed over the game. setupScreen creates
 * the six button rows whose ids PhoneChordController.getChordViewIds looks up, plus an invisible
 * spacer and the popup menu. updateMenuItems rebuilds the menu entries from the current screen
 * type, and the open*Screen methods hand screen switches to the game loop.
 */
package com.dradario.guitar.phone;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.dradario.ukulele.pro.R;

import java.util.ArrayList;

public class PhoneGameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate returns; the PhoneChordController is created here with this
        // activity and passed in, so it is tied to this activity.
        startGame(ProductType.UKULELE_FULL, new PhoneChordController(this));
    }

    @Override
    protected void startGame(ProductType product, ChordController chordController) {
        // Debug is forced off before the base class starts the game, so the setting holds for
        // everything the base startGame does.
        ProductConfig.debug = false;

        super.startGame(product, chordController);
    }

    @Override
    protected void setupScreen() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Invisible spacer, as tall as R.dimen.admob_height in pixels and pinned to the bottom
        // edge; the set rows are placed above it, so they keep clear of that strip.
        View dummyView = new View(this);
        dummyView.setId(R.id.dummyView);
        dummyView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams dummyParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.admob_height));
        dummyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dummyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rootLayout.addView(dummyView, dummyParams);

        // Settings rows for the CHORDS screen: the first sits on the parent's bottom edge with 5dp
        // bottom padding, and the second sits directly above it with 10dp top padding.
        LinearLayout firstSettingsButtonsLayout = new LinearLayout(this);
        firstSettingsButtonsLayout.setId(R.id.firstSettingsButtonsLayout);
        firstSettingsButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        firstSettingsButtonsLayout.setPadding(0, 0, 0, dpToPx(5, metrics));

        RelativeLayout.LayoutParams firstSettingsButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstSettingsButtonsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        firstSettingsButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(firstSettingsButtonsLayout, firstSettingsButtonsLayoutParams);

        LinearLayout secondSettingsButtonsLayout = new LinearLayout(this);
        secondSettingsButtonsLayout.setId(R.id.secondSettingsButtonsLayout);
        secondSettingsButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        secondSettingsButtonsLayout.setPadding(0, dpToPx(10, metrics), 0, 0);

        RelativeLayout.LayoutParams secondSettingsButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondSettingsButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The ABOVE rule refers to the first row by id, which is why each row gets its id before
        // being added.
        secondSettingsButtonsLayoutParams.addRule(RelativeLayout.ABOVE, R.id.firstSettingsButtonsLayout);

        rootLayout.addView(secondSettingsButtonsLayout, secondSettingsButtonsLayoutParams);

        // Set rows for the SETS screen stack the same way, but above the spacer instead of the
        // bottom edge.
        LinearLayout firstSetButtonsLayout = new LinearLayout(this);
        firstSetButtonsLayout.setId(R.id.firstSetButtonsLayout);
        firstSetButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        firstSetButtonsLayout.setPadding(0, 0, 0, dpToPx(5, metrics));

        RelativeLayout.LayoutParams firstSetButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstSetButtonsLayoutParams.addRule(RelativeLayout.ABOVE, R.id.dummyView);
        firstSetButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(firstSetButtonsLayout, firstSetButtonsLayoutParams);

        LinearLayout secondSetButtonsLayout = new LinearLayout(this);
        secondSetButtonsLayout.setId(R.id.secondSetButtonsLayout);
        secondSetButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        secondSetButtonsLayout.setPadding(0, dpToPx(10, metrics), 0, 0);

        RelativeLayout.LayoutParams secondSetButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondSetButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondSetButtonsLayoutParams.addRule(RelativeLayout.ABOVE, R.id.firstSetButtonsLayout);

        rootLayout.addView(secondSetButtonsLayout, secondSetButtonsLayoutParams);

        // Main rows have no vertical rule, so the first sits at the top of rootLayout with 5dp top
        // padding and the second sits directly below it.
        LinearLayout firstMainButtonsLayout = new LinearLayout(this);
        firstMainButtonsLayout.setId(R.id.firstMainButtonsLayout);
        firstMainButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        firstMainButtonsLayout.setPadding(0, dpToPx(5, metrics), 0, 0);

        RelativeLayout.LayoutParams firstMainButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstMainButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(firstMainButtonsLayout, firstMainButtonsLayoutParams);

        LinearLayout secondMainButtonsLayout = new LinearLayout(this);
        secondMainButtonsLayout.setId(R.id.secondMainButtonsLayout);
        secondMainButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams secondMainButtonsLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondMainButtonsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondMainButtonsLayoutParams.addRule(RelativeLayout.BELOW, R.id.firstMainButtonsLayout);

        rootLayout.addView(secondMainButtonsLayout, secondMainButtonsLayoutParams);

        // The popup closes itself after any item is clicked.
        overlay = new MenuPopup(this, this, getLayoutInflater());
        overlay.setCloseOnItemClick(true);

        overlay.onOrientationChanged(1);
        overlay.onLayoutChanged(1);
    }

    @Override
    protected void updateMenuItems() {
        // Entries depend on the screen type. SETS gets only play and chords; every other type gets
        // more apps, skin and chords book, then MAIN adds chords and solo, CHORDS adds play and
        // solo, and SOLO adds chords and play. Any other type keeps just the three shared entries.
        // The same first number always goes with the same label, for example 103 with menu_chords.
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        BaseScreen currentScreen = game.getCurrentScreen();
        // With no current screen the menu is left as it was.
        if (currentScreen != null) {
            if (currentScreen.getScreenType() == ScreenType.SETS) {
                items.add(createMenuEntry(104, R.string.menu_play, R.drawable.menu_icon_guitar_portrait));
                items.add(createMenuEntry(103, R.string.menu_chords, R.drawable.menu_icon_settings_portrait));
            } else {
                items.add(createMenuEntry(107, R.string.menu_more_apps, R.drawable.menu_icon_more_apps));
                items.add(createMenuEntry(102, R.string.menu_skin, R.drawable.menu_icon_skin));
                items.add(createMenuEntry(105, R.string.menu_chords_book, R.drawable.menu_icon_book));

                if (currentScreen.getScreenType() == ScreenType.MAIN) {
                    items.add(createMenuEntry(103, R.string.menu_chords, R.drawable.menu_icon_settings));
                    items.add(createMenuEntry(106, R.string.menu_solo, R.drawable.menu_icon_solo));
                } else if (currentScreen.getScreenType() == ScreenType.CHORDS) {
                    items.add(createMenuEntry(104, R.string.menu_play, R.drawable.menu_icon_guitar));
                    items.add(createMenuEntry(106, R.string.menu_solo, R.drawable.menu_icon_solo));
                } else if (currentScreen.getScreenType() == ScreenType.SOLO) {
                    items.add(createMenuEntry(103, R.string.menu_chords, R.drawable.menu_icon_settings));
                    items.add(createMenuEntry(104, R.string.menu_play, R.drawable.menu_icon_guitar));
                }
            }

            // A failure in setItems is printed and swallowed, so the menu may keep its old entries
            // but the caller continues.
            try {
                overlay.setItems(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Screen changes belong to the game loop, so each open*Screen method posts its task there with
     * postRunnable instead of running it on the UI thread.
     */
    @Override
    protected void openSkinScreen() {
        Gdx.app.postRunnable(new OpenMenuScreenTask(this));
    }

    @Override
    protected void openChordsScreen() {
        Gdx.app.postRunnable(new OpenChordsScreenTask(this));
    }

    @Override
    protected void openMainScreen() {
        Gdx.app.postRunnable(new OpenMainScreenTask(this));
    }

    @Override
    protected void openSetsScreen() {
        Gdx.app.postRunnable(new OpenSetsScreenTask(this));
    }

    @Override
    protected void openSoloScreen() {
        Gdx.app.postRunnable(new OpenSoloScreenTask(this));
    }

    @Override
    protected void openMoreAppsScreen() {
        Gdx.app.postRunnable(new OpenMoreAppsScreenTask(this));
    }
}
