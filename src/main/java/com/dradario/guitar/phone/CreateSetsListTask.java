/*
 * Builds the vertical sets list on the right edge, below the chord-groups list, and adds it to the
 * root layout. The list is stored in outer.setsList, and ViewSwitchTask later removes it from
 * there. The adapter is kept in a field so SetsListItemClickListener can mark the selected row.
 * The current screen must be a SetsScreen when this runs.
 */
package com.dradario.guitar.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.adapters.SetsChordsAdapter;
import com.dradario.guitar.ui.screens.SetsScreen;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

import java.util.Vector;

class CreateSetsListTask implements Runnable {

    final PhoneChordController outer;
    /**
     * Read by SetsListItemClickListener to set the selected index and refresh the rows.
     */
    SetsChordsAdapter adapter;

    CreateSetsListTask(PhoneChordController outer) {
        this.outer = outer;
    }


    @Override
    public void run() {
        // Casts without checking, so running this on any other screen throws ClassCastException.
        final SetsScreen setsScreen = (SetsScreen) PhoneChordController.game.getCurrentScreen();
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // Work in landscape terms: width is the longer side
        if (width <= height) {
            int temp = width;
            width = height;
            height = temp;
        }

        outer.setsList = new ListView(outer.activity, null);
        outer.setsList.setId(R.id.chordsListView);

        RelativeLayout mainViewGroup = outer.activity.getRootLayout();
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin base is 25 when ProductConfig.isGuitar() is true and 26 otherwise,
        // scaled against the shorter side.
        listViewParams.rightMargin = Utils.scaleByWidth(ProductConfig.isGuitar() ? 25 : 26, height);
        listViewParams.width = Utils.scaleByWidth(269.0f, height);
        listViewParams.bottomMargin = Utils.scaleByHeight(585, width);
        listViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Placed below the view with id chordGroupsListView. That view must already be in the root
        // layout for the rule to take effect.
        listViewParams.addRule(RelativeLayout.BELOW, R.id.chordGroupsListView);

        outer.setsList.setBackgroundColor(outer.activity.getResources().getColor(android.R.color.transparent));
        outer.setsList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent selector and cache hint, neither a tap highlight nor a solid
        // background shows while the list scrolls.
        outer.setsList.setCacheColorHint(Color.TRANSPARENT);
        outer.setsList.setDivider(outer.activity.getResources().getDrawable(R.drawable.listview_separator_horizontal));

        Vector<Chord> chords = ChordRepository.getInstance().getAllChords();

        adapter = new SetsChordsAdapter(outer.activity, chords);
        outer.setsList.setAdapter(adapter);
        // The listener gets the same vector as the adapter, so a clicked position indexes the
        // chord shown in that row.
        outer.setsList.setOnItemClickListener(new SetsListItemClickListener(this, setsScreen, chords));

        mainViewGroup.addView(outer.setsList, listViewParams);
    }

}
