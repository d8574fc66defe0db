/*
 * Receives the name from StringSelector's rows whenever a touch or drag changes the selected row.
 */
package com.dradario.guitar.ui.neck;

public interface SelectionListener {
    void onSelect(String name);
}
