/*
 * Caches a set row's name label and delete icon for reuse.
 */
package com.dradario.guitar.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ChordSetViewHolder {

    TextView label;
    ImageView deleteButton;
}
