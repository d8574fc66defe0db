/*
 * Shows a chord list as rows of root and suffix text in a bold font, with one row that can be
 * highlighted. The constructor splits every chord name once into two parallel vectors of equal
 * length, names and suffixes, which getCount and getView read by position. The highlighted row is
 * chosen with setSelectedIndex and drawn on the next getView pass.
 */
package com.dradario.guitar.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradario.guitar.DrawableIds;
import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.model.Chord;

import java.util.Vector;

public class SetsChordsAdapter extends BaseAdapter {

    private Context context;

    private Vector<String> names;
    private Vector<String> suffixes;

    private Typeface typeface;

    /**
     * -1 leaves every row unhighlighted.
     */
    private int selectedIndex = -1;

    public SetsChordsAdapter(Context context, Vector<Chord> chords) {
        this.context = context;

        names = new Vector<>();
        suffixes = new Vector<>();

        populate(chords);

        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-B.ttf");
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a chord.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SetsChordsViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.sets_chords_item, null, true);
            viewHolder = new SetsChordsViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(ViewIds.chordTextView);
            viewHolder.suffix = (TextView) convertView.findViewById(ViewIds.chordSuffixTextView);
            if (typeface != null) {
                viewHolder.name.setTypeface(typeface);
                viewHolder.suffix.setTypeface(typeface);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SetsChordsViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(names.get(position));
        viewHolder.suffix.setText(suffixes.get(position));

        // Both branches set a background so that recycled rows lose any highlight left from an
        // earlier position.
        if (position == selectedIndex) {
            convertView.setBackgroundResource(DrawableIds.listview_gradient_dark);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    /**
     * For "F#m", removeRoot yields the suffix "#m", and removeSuffix cuts "F#m" at index 1,
     * leaving the name "F". Entries are added in chord order, one per chord.
     */
    private void populate(Vector<Chord> chords) {

        for (Chord chord : chords) {
            String chordName = chord.name;

            final String suffix = removeRoot(chordName);
            final String name = removeSuffix(chordName, suffix);

            this.suffixes.add(suffix);
            this.names.add(name);
        }
    }

    private String removeRoot(String chordName) {
        String result = "";
        // Guards against an empty name, for which substring(1) would throw. The first character is
        // treated as the root.
        if (chordName.length() > 1) {
            result = chordName.substring(1);
        }

        return result;
    }

    private String removeSuffix(String chordName, String chordSuffix) {

        String result;
        // An empty suffix leaves the whole name as the root. Otherwise the name is cut where the
        // suffix first occurs.
        if (!TextUtils.isEmpty(chordSuffix)) {
            final int suffixIndex = chordName.indexOf(chordSuffix);
            result = chordName.substring(0, suffixIndex);
        } else {
            result = chordName;
        }

        return result;
    }

    /**
     * Takes effect on the next getView call; it does not notify the list itself.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
