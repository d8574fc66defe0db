/*
 * Splits each chord's name into a root and a suffix and shows them as two bold text views in each
 * list row. The split happens once, in the constructor. It fills two parallel vectors that stay
 * the same length, so getCount and getView index both of them by position. Rows are recycled
 * through a ChordHorizontalViewHolder kept in the view tag.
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

import com.dradario.guitar.LayoutIds;
import com.dradario.guitar.ViewIds;
import com.dradario.guitar.model.Chord;

import java.util.Vector;

public class ChordHorizontalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private Vector<String> names;
    private Vector<String> suffixes;

    private Typeface typeface;

    public ChordHorizontalAdapter(Context context, Vector<Chord> chords) {
        this.context = context;

        names = new Vector<String>();
        suffixes = new Vector<String>();

        inflater = LayoutInflater.from(this.context);

        populate(chords);

        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-B.ttf");
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than a chord or a name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChordHorizontalViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.chord_horizontal_listview_item, null, true);
            viewHolder = new ChordHorizontalViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(ViewIds.chordTextView);
            viewHolder.suffix = (TextView) convertView.findViewById(ViewIds.chordSuffixTextView);
            if (typeface != null) {
                viewHolder.name.setTypeface(typeface);
                viewHolder.suffix.setTypeface(typeface);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChordHorizontalViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(names.get(position));
        viewHolder.suffix.setText(suffixes.get(position));

        return convertView;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    /**
     * Adds one entry to names and one to suffixes for each chord, in chord order. For "Am7",
     * removeRoot gives the suffix "m7" and removeSuffix gives the name "A". For "C", the suffix is
     * empty and the name is "C".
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
        // The length guard keeps an empty name away from substring(1), which would throw. A
        // one-character name gets an empty suffix either way.
        if (chordName.length() > 1) {
            result = chordName.substring(1);
        }

        return result;
    }

    private String removeSuffix(String chordName, String chordSuffix) {

        String result;
        // An empty suffix means the whole name is the root. Otherwise the name is cut where the
        // suffix first occurs.
        if (!TextUtils.isEmpty(chordSuffix)) {
            final int suffixIndex = chordName.indexOf(chordSuffix);
            result = chordName.substring(0, suffixIndex);
        } else {
            result = chordName;
        }

        return result;
    }
}
