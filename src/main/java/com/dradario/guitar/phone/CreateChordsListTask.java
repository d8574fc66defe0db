/*
 * Builds the horizontal chords list and adds it to the activity's root layout. The list is stored
 * in outer.chordsList, and ViewSwitchTask later removes it from there. Its adapter gets every
 * chord in the repository. Item clicks go to a ChordsListItemClickListener, which posts a
 * ChordSelectedTask. Margins and height are scaled from the screen size taken in landscape order.
 */
package com.dradario.guitar.phone;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.dradario.guitar.model.Chord;
import com.dradario.guitar.ui.HorizontalListView;
import com.dradario.guitar.ui.adapters.ChordHorizontalAdapter;
import com.dradario.guitar.util.Utils;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.ukulele.pro.R;

import java.util.Vector;

class CreateChordsListTask implements Runnable {

    final PhoneChordController outer;

    CreateChordsListTask(PhoneChordController outer) {
        this.outer = outer;
    }


    @Override
    public void run() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // Work in landscape terms: width is the longer side
        if (width <= height) {
            // Example: a 1080x1920 portrait screen becomes width 1920, height 1080, so the shorter
            // side goes to scaleByWidth and the longer side to scaleByHeight.
            int temp = width;
            width = height;
            height = temp;
        }

        // The controller itself is passed to the list view as its third argument.
        outer.chordsList = new HorizontalListView(outer.activity, null, outer);
        outer.chordsList.setId(R.id.chordsListView);

        RelativeLayout mainViewGroup = outer.activity.getRootLayout();
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listViewParams.leftMargin = Utils.scaleByWidth(77, height);
        listViewParams.topMargin = Utils.scaleByHeight(18, width);
        listViewParams.height = Utils.scaleByHeight(277, width);
        // Pins the list to the top of the root layout, inset by the scaled left and top margins.
        listViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        Vector<Chord> chords = ChordRepository.getInstance().getAllChords();

        outer.chordsList.setBackgroundColor(outer.activity.getResources().getColor(android.R.color.transparent));

        ChordHorizontalAdapter adapter = new ChordHorizontalAdapter(outer.activity, chords);

        outer.chordsList.setAdapter(adapter);
        outer.chordsList.setOnItemClickListener(new ChordsListItemClickListener(this));

        // Nothing is on screen until the list is added here with the parameters built above.
        mainViewGroup.addView(outer.chordsList, listViewParams);
    }

}
