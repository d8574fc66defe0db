/*
 * Maps each view name to a fixed int constant. All 35 values are distinct and lie between
 * 2131230720 and 2131230755, but the blank-line groups do not follow value order, so checking a
 * new value for a clash means scanning the whole class. They are compile-time constants, copied
 * into each class that reads them, so a changed value takes effect there only after recompiling.
 */
package com.dradario.guitar;

public final class ViewIds
{
    public static final int progressText = 2131230753;
    public static final int toastVerticalText = 2131230754;
    public static final int textView = 2131230755;

    public static final int custom_menu_table = 2131230750;
    public static final int custom_menu_item_icon = 2131230751;
    public static final int custom_menu_item_caption = 2131230752;

    public static final int positiveButton = 2131230739;
    public static final int negativeButton = 2131230738;
    public static final int messageTextView = 2131230737;

    /**
     * chordsListView on the next line holds the lowest value in the class, 2131230720, one below
     * this constant.
     */
    public static final int chordGroupsListView = 2131230721;
    public static final int chordsListView = 2131230720;
    public static final int chordTextView = 2131230742;
    public static final int chordButtonTopTextView = 2131230740;
    public static final int chordButtonBottomTextView = 2131230741;

    public static final int chordNameTextView = 2131230735;
    public static final int promoTextView = 2131230736;

    /**
     * With dummyView below, the seven constants in this group span 2131230728 to 2131230734
     * without a gap.
     */
    public static final int firstSettingsButtonsLayout = 2131230729;
    public static final int dummyView = 2131230728;
    public static final int secondSettingsButtonsLayout = 2131230730;
    public static final int firstSetButtonsLayout = 2131230731;
    public static final int secondSetButtonsLayout = 2131230732;
    public static final int firstMainButtonsLayout = 2131230733;
    public static final int secondMainButtonsLayout = 2131230734;

    public static final int mainLayout = 2131230726;
    public static final int gameView = 2131230725;

    public static final int chordSetsListView = 2131230722;

    public static final int chordSetDefaultView = 2131230724;
    public static final int chordSetEditView = 2131230723;

    public static final int setTextView = 2131230745;
    public static final int chordGroupTextView = 2131230744;
    public static final int chordSuffixTextView = 2131230743;

    public static final int setNameTextView = 2131230747;
    public static final int setAddImageView = 2131230746;
    public static final int setEditText = 2131230748;
    public static final int setDelImageView = 2131230749;
}
