/*
 * Builds the scrollable list of all chords on the chords screen and attaches it to the activity's
 * root layout. Queued by addChordsList, it sizes the list from the controller's screenSize and
 * fills a SetsChordsAdapter from ChordRepository. It wires a click listener and a scroll listener
 * over that same chord vector, so list positions index the vector directly. The adapter is kept in
 * a field so the click listener can mark the selected row, and the finished list is stored in the
 * controller's setsList.
 */
package com.dradario.guitar.tablet;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.adapters.SetsChordsAdapter;
import com.dradario.guitar.ui.screen.main.ChordsScreen;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

import java.util.Vector;

class CreateChordsListRunnable implements Runnable {

    /* LIFECYCLE */

    CreateChordsListRunnable(TabletChordController tabletchordcontroller) {
        super();
        owner = tabletchordcontroller;
    }

    /* OVERRIDEN METHODS */

    @Override
    public void run() {
        // The current screen must be a ChordsScreen when this runs, or the cast fails.
        ChordsScreen screen = (ChordsScreen) TabletChordController.game.getCurrentScreen();
        Point point = owner.screenSize();
        int i = point.x;
        int j = point.y;
        ListView listview = new ListView(owner.activity, null);
        listview.setId(R.id.chordsListView);
        RelativeLayout relativelayout = owner.activity.getRootLayout();
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width and right margin scale with the long side i, and the vertical margins scale with
        // the short side j; the top and bottom margins are equal.
        layoutparams.rightMargin = Utils.scaleByWidth(94.0F, i);
        layoutparams.width = Utils.scaleByWidth(372F, i);
        layoutparams.bottomMargin = Utils.scaleByHeight(15, j);
        layoutparams.topMargin = layoutparams.bottomMargin;
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutparams.addRule(RelativeLayout.BELOW, R.id.chordGroupsListView);
        listview.setBackgroundColor(owner.activity.getResources().getColor(android.R.color.transparent));
        listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listview.setCacheColorHint(Color.TRANSPARENT);
        Drawable drawable = owner.activity.getResources().getDrawable(R.drawable.listview_separator_horizontal);
        listview.setDivider(drawable);
        Vector<Chord> vector = ChordRepository.getInstance().getAllChords();
        adapter = new SetsChordsAdapter(owner.activity, vector);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ChordItemClickListener(this, screen, vector));
        listview.setOnScrollListener(new ChordScrollListener(this, vector, screen));
        relativelayout.addView(listview, layoutparams);
        owner.setsList = listview;
    }

    SetsChordsAdapter adapter;
    final TabletChordController owner;

}
