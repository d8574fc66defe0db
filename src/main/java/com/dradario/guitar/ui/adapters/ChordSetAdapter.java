/*
 * Lists chord sets (ChordGroup objects) by name, with a delete icon on each row and a highlighted
 * background on the selected row. The adapter shares its group vector, selected index and
 * SetListener with SetDeleteClickListener, which reads and changes them directly when a delete
 * icon is pressed. Callers mark a row with setSelectedIndex, and the highlight appears on the next
 * getView pass.
 */
package com.dradario.guitar.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradario.guitar.DrawableIds;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.model.ChordGroup;
import com.dradario.guitar.ui.screen.base.SetListener;

import java.util.Vector;

public class ChordSetAdapter extends BaseAdapter {

    Vector<ChordGroup> chordGroups;
    /**
     * -1 matches no position, so no row is highlighted.
     */
    int selectedIndex = -1;
    SetListener listener;
    private Context context;
    private Typeface typeface;

    public ChordSetAdapter(Context context, SetListener listener, Vector<ChordGroup> chordGroups) {

        this.context = context;
        this.chordGroups = chordGroups;
        this.listener = listener;
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-L.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChordSetViewHolder viewHolder;

        if (convertView == null) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.chord_set_listview_item, null);
            viewHolder = new ChordSetViewHolder();
            viewHolder.deleteButton = (ImageView) v.findViewById(ViewIds.setDelImageView);
            viewHolder.label = (TextView) v.findViewById(ViewIds.setTextView);
            if (typeface != null) viewHolder.label.setTypeface(typeface);
            v.setTag(viewHolder);
            convertView = v;
        } else {
            viewHolder = (ChordSetViewHolder) convertView.getTag();
        }

        viewHolder.label.setText(chordGroups.get(position).getName());
        // A new listener is bound on each call, so a recycled row deletes the group at its current
        // position rather than the one it first showed.
        viewHolder.deleteButton.setOnClickListener(new SetDeleteClickListener(this, position));

        // Both branches set the background because a recycled row may still carry the highlight
        // from another position.
        if (position == selectedIndex) {
            convertView.setBackgroundResource(DrawableIds.listview_gradient_dark);
            viewHolder.label.setSelected(true);
        } else {
            convertView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            viewHolder.label.setSelected(false);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return chordGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return chordGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index and does not refresh the list; the change shows once getView runs
     * again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
