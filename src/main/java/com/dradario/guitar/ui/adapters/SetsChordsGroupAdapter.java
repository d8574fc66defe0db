/*
 * Turns an array of chord group names into list rows in a light font, with one row that can be
 * highlighted by index. getView reuses recycled rows through a SetsChordsGroupViewHolder kept in
 * the view tag. It then sets the background and the label for the current position.
 */
package com.dradario.guitar.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradario.guitar.DrawableIds;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;

public class SetsChordsGroupAdapter extends ArrayAdapter<String> {

    private String[] groupNames;
    private LayoutInflater inflater;

    private Typeface typeface;

    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectedIndex = -1;

    private final Context context;

    public SetsChordsGroupAdapter(Context context, String[] groupNames) {
        super(context, LayoutIds.sets_chords_group_item, groupNames);
        this.context = context;
        this.groupNames = groupNames;

        inflater = LayoutInflater.from(this.context);

        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-L.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SetsChordsGroupViewHolder viewHolder;
        if (convertView == null) {
            // No parent is passed, so the inflated root comes back unattached for the list to add.
            convertView = inflater.inflate(LayoutIds.sets_chords_group_item, null, true);
            viewHolder = new SetsChordsGroupViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(ViewIds.chordGroupTextView);
            if (typeface != null) viewHolder.label.setTypeface(typeface);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SetsChordsGroupViewHolder) convertView.getTag();
        }

        // Set in both branches because a recycled row may still carry another position's
        // highlight.
        if (position == selectedIndex) {
            convertView.setBackgroundResource(DrawableIds.listview_gradient_dark);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
        viewHolder.label.setText(groupNames[position]);
        return convertView;
    }

    /**
     * Only stores the index; the highlight appears when getView next runs for the rows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
