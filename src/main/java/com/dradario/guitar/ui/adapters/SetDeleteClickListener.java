package com.dradario.guitar.ui.adapters;

import android.view.View;

import com.dradario.guitar.ui.screen.base.BaseScreen;

/**
 * Removes the set at the row index captured when the row was bound.
 */
class SetDeleteClickListener implements View.OnClickListener {
    final ChordSetAdapter adapter;
    private final int position;

    SetDeleteClickListener(ChordSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.chordGroups.remove(position);
        adapter.notifyDataSetChanged();
        // The first remaining set becomes selected and is reported to the listener. An empty list
        // leaves the selection unchanged. The listener must be a BaseScreen or the cast fails.
        if (adapter.chordGroups.size() > 0) {
            adapter.selectedIndex = 0;
            ((BaseScreen) adapter.listener).getGame().getPlatform().clearChordButtons((BaseScreen) adapter.listener);
            adapter.listener.onSetSelected(adapter.chordGroups.get(0));
        }
    }
}
