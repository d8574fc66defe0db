/*
 * Turns touches and drags on a StringSelector into row selections, moving its highlight and
 * reporting the chosen name to the selector's callback.
 */
package com.dradario.guitar.ui.neck;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SelectionDragListener extends InputListener {
    final StringSelector owner;

    SelectionDragListener(StringSelector owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        selectAt(y);
        // Returning true claims the touch so that touchDragged events follow it.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        selectAt(y);
    }

    private void selectAt(float y) {
        int index = owner.indexAt(y);
        // Only a change of row acts, so a drag within one row reports once.
        if (index != owner.selectedIndex) {
            owner.selectedIndex = index;
            if (owner.highlight != null) {
                owner.highlight.setY(owner.rowHeight * index);
            }
            if (owner.callback != null) {
                // Row indices count from the bottom while rows lists names top first, so with six
                // rows, index 0 reports rows[5].
                owner.callback.onSelect(owner.rows[owner.rows.length - index - 1]);
            }
        }
    }
}
