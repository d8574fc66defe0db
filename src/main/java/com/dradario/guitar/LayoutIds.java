/*
 * Maps each layout name to a fixed int constant. The 17 values are distinct and cover 2130903040
 * through 2130903056 with no gap, listed out of value order, so a new layout needs a value outside
 * that run. As compile-time constants they are inlined into the classes that read them.
 */
package com.dradario.guitar;

public final class LayoutIds
{
    public static final int toast = 2130903055;
    public static final int vertical_button = 2130903056;
    public static final int progress_dialog = 2130903052;
    public static final int alert_dialog = 2130903041;
    public static final int activity_main = 2130903040;
    public static final int sets_chords_item = 2130903054;

    public static final int custom_menu = 2130903049;
    public static final int custom_menu_item = 2130903050;
    public static final int custom_menu_item_portrait = 2130903051;

    public static final int chord_button_main = 2130903043;
    public static final int chord_button = 2130903042;

    public static final int chord_horizontal_listview_item = 2130903044;
    public static final int chord_listview_item = 2130903045;

    public static final int chord_set_default = 2130903046;
    public static final int chord_set_edit = 2130903047;

    public static final int chord_set_listview_item = 2130903048;
    public static final int sets_chords_group_item = 2130903053;
}
