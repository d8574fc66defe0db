/*
 * On a tap on a saved chord set, switches the edit view to name mode and hides its keyboard,
 * highlights row pos, passes the matching group to the SetListener and makes the default view's
 * background transparent.
 */
package com.dradario.guitar.phone;

import android.view.View;
import android.widget.AdapterView;

import com.dradario.guitar.ui.screen.base.SetListener;

class ChordSetItemClickListener implements AdapterView.OnItemClickListener {

    final ChordSetsListSetup parent;
    private final SetListener chordSet;

    ChordSetItemClickListener(ChordSetsListSetup parent, SetListener chordSet) {
        this.parent = parent;
        this.chordSet = chordSet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
        this.parent.owner.editView.showNameMode();
        this.parent.owner.editView.hideKeyboard();
        this.parent.owner.adapter.setSelectedIndex(pos);
        this.parent.owner.adapter.notifyDataSetChanged();
        // pos indexes game.getChordGroups(), the same list ChordSetsListSetup gives the adapter,
        // so the row and the group agree.
        chordSet.onSetSelected(PhoneChordController.game.getChordGroups().get(pos));
        this.parent.owner.defaultView.setTransparentBackground();
    }
}
