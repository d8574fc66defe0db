/*
 * Caches the row's label so recycled rows skip findViewById lookups.
 */
package com.dradario.guitar.ui.adapters;

import com.dradario.guitar.ui.VerticalTextView;

class ChordGroupViewHolder {

    public VerticalTextView label;
}
