/*
 * Maps each drawable name to a fixed int constant. The 24 values are distinct and cover 2130837504
 * through 2130837527 with no gap, but the source lists them out of value order, so a new entry
 * needs a value outside that run rather than the next one in the listing. As static final
 * compile-time constants they are copied into each class that reads them, so a changed value takes
 * effect there only after recompiling.
 */
package com.dradario.guitar;

public final class DrawableIds
{
    public static final int btn_default = 2130837506;
    public static final int menu_bg = 2130837517;
    public static final int menu_bg_12 = 2130837518;
    public static final int menu_portrait_bg_12 = 2130837527;

    public static final int menu_icon_settings = 2130837523;
    public static final int menu_icon_settings_portrait = 2130837524;
    public static final int menu_icon_guitar = 2130837520;
    public static final int menu_icon_guitar_portrait = 2130837521;
    public static final int menu_icon_book = 2130837519;
    public static final int menu_icon_skin = 2130837525;
    public static final int menu_icon_solo = 2130837526;
    public static final int menu_icon_more_apps = 2130837522;

    public static final int listview_item_normal = 2130837511;
    public static final int listview_item_selected = 2130837512;

    public static final int listview_separator_horizontal = 2130837514;
    public static final int listview_separator = 2130837513;
    public static final int listview_gradient_dark = 2130837510;

    public static final int listview_set_add_btn = 2130837515;
    public static final int listview_set_del_btn = 2130837516;

    public static final int accord_button = 2130837504;

    public static final int accord_button_pressed = 2130837505;
    public static final int chords_listview_selector = 2130837508;
    public static final int chord_button_selector = 2130837507;
    public static final int ic_launcher = 2130837509;
}
