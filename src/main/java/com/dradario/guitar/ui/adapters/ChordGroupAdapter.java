/*
 * Turns an array of chord group names into list rows, each showing one name in a VerticalTextView
 * with a light font loaded once at construction. getView inflates a row only when no recycled view
 * is given, and it keeps the label in a ChordGroupViewHolder stored as the view tag.
 */
package com.dradario.guitar.ui.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.ui.VerticalTextView;

public class ChordGroupAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private String[] groupNames;
    private Typeface typeface;

    public ChordGroupAdapter(Activity activity, String[] groupNames) {
        super(activity, LayoutIds.chord_listview_item, groupNames);
        this.activity = activity;
        this.groupNames = groupNames;

        typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/Ubuntu-L.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChordGroupViewHolder viewHolder;
        if (convertView == null) {
            // No parent is passed, so the layout's root comes back unattached for the list to add.
            convertView = activity.getLayoutInflater().inflate(LayoutIds.chord_listview_item, null, true);
            viewHolder = new ChordGroupViewHolder();
            viewHolder.label = (VerticalTextView) convertView.findViewById(ViewIds.chordGroupTextView);
            if (typeface != null) viewHolder.label.setTypeface(typeface);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChordGroupViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so a reused row never keeps an old name.
        viewHolder.label.setText(groupNames[position]);
        return convertView;
    }
}
