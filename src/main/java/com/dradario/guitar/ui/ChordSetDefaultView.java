/*
 * A list row standing for the chord set that ChordRepository reports as current when the row is
 * built. The set is captured once in init and not refreshed. Clicking reports that set to the
 * SetListener, gives this row the dark gradient and clears the ChordSetAdapter selection, so no
 * adapter row stays highlighted alongside it.
 */
package com.dradario.guitar.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradario.guitar.ChordController;
import com.dradario.guitar.DrawableIds;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.util.data.ChordRepository;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.adapters.ChordSetAdapter;
import com.dradario.guitar.ui.screen.base.SetListener;

@SuppressLint("ViewConstructor")
public class ChordSetDefaultView extends LinearLayout implements View.OnClickListener {
    private ChordController host;
    private ChordGroup chordSet;
    private SetListener listener;
    private Context context;

    public ChordSetDefaultView(Context c, SetListener listener, ChordController host) {
        super(c);
        this.listener = listener; this.host = host;
        init(c);
    }

    private void init(Context c) {
        chordSet = ChordRepository.getInstance().getCurrentSet();

        context = c;
        final LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(LayoutIds.chord_set_default, this, true);

        // The whole row is the click target.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener. removeSetEditView only posts the removal of the
        // edit view, so it runs after the set is reported. This row is highlighted before the
        // list row selection is cleared.
        if(listener != null) {
            host.removeSetEditView();
            listener.onSetSelected(this.chordSet);

            setDarkGradientBackground();
            ListView list = host.getListView();
            // hide selection
            if(list != null) {
                // This assumes the host's list is backed by a ChordSetAdapter. Index -1 marks no
                // row selected, and notifyDataSetChanged redraws the rows without their highlight.
                ChordSetAdapter adapter = (ChordSetAdapter) list.getAdapter();
                adapter.setSelectedIndex(-1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setDarkGradientBackground() {
        setBackgroundResource(DrawableIds.listview_gradient_dark);
    }

    /**
     * Replaces the gradient with a transparent color drawable, undoing setDarkGradientBackground.
     */
    public void setTransparentBackground() {
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }
}
