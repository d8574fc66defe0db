/*
 * The two modes of ChordSetEditView: EDIT shows the name field, NOT_EDIT shows the label.
 */
package com.dradario.guitar.ui;

enum EditState {
    EDIT, NOT_EDIT
}
