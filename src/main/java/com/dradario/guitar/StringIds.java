/*
 * Maps each string resource name to a fixed int constant. The 24 values are distinct and run from
 * 2131296256 to 2131296279 with no gap. As compile-time constants they are copied into the classes
 * that read them, so changing a value means recompiling those classes as well.
 */
package com.dradario.guitar;

public final class StringIds
{
    public static final int app_name = 2131296256;
    public static final int content_description = 2131296257;
    public static final int admob_publisher_id = 2131296258;
    public static final int dialog_loading = 2131296259;
    public static final int menu_chords = 2131296260;
    public static final int menu_chords_book = 2131296261;
    public static final int menu_skin = 2131296262;
    public static final int menu_play = 2131296263;
    public static final int menu_solo = 2131296264;
    public static final int menu_more_apps = 2131296265;
    public static final int dialog_btn_cancel = 2131296266;
    public static final int dialog_rate_msg = 2131296267;
    public static final int dialog_btn_rate = 2131296268;
    public static final int close_app_question = 2131296269;
    public static final int close_app_yes = 2131296270;
    public static final int close_app_no = 2131296271;
    public static final int promo = 2131296272;
    public static final int dialog_paid_promo_msg = 2131296273;
    public static final int edit_text_hint_set = 2131296274;
    public static final int sets_of_chords = 2131296275;
    public static final int set_default = 2131296276;
    /**
     * Declaration order leaves value order here: toast_set_name_exists takes the highest value,
     * 2131296279, while the two toast_maximum_items constants below take 2131296277 and
     * 2131296278.
     */
    public static final int toast_set_name_exists = 2131296279;
    public static final int toast_maximum_items = 2131296277;
    public static final int toast_maximum_items_14 = 2131296278;
}
