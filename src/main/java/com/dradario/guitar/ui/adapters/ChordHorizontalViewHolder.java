/*
 * Caches the root and suffix views of one recycled row.
 */
package com.dradario.guitar.ui.adapters;

import android.widget.TextView;

class ChordHorizontalViewHolder {

    public TextView name;
    public TextView suffix;
}
