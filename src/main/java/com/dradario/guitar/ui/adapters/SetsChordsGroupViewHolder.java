/*
 * Caches the group name label of one recycled list row.
 */
package com.dradario.guitar.ui.adapters;

import android.widget.TextView;

class SetsChordsGroupViewHolder {
    public TextView label;
}
