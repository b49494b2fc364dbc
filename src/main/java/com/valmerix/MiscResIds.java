/*
 * Holds resource identifiers as plain static int fields, one per name, in a class with no methods.
 * The fields are not final, so javac does not inline them: each read loads the current value from
 * the class at run time, and an assignment anywhere changes the value for every later reader.
 */
package com.valmerix;

public final class MiscResIds {
    /**
     * Values climb in field order from 2130903040, and no two fields here share a number.
     */
    public static int ConentNotiDescr = 2130903040;
    public static int ConentNotiTitles = 2130903041;
    public static int DeadlineNotiDescr = 2130903042;
    public static int DeadlineNotiTitles = 2130903043;
    public static int DelightNotiDescr = 2130903044;
    public static int DelightNotiTitles = 2130903045;
    public static int PendingNotiDescr = 2130903046;
    public static int PendingNotiTitles = 2130903047;
    public static int ad_background = 2130903048;
    public static int ad_button_text = 2130903049;
    public static int ad_image = 2130903050;
    public static int ad_main_text = 2130903051;
    public static int ad_main_text_color = 2130903052;
    public static int ad_sub_text = 2130903053;
    public static int ad_sub_text_2 = 2130903054;
    /**
     * From ad_sub_text_2 at 2130903054 this jumps to 2130903059, and the next two fields jump
     * again, so offsetting one id from another can land on a number that no field here holds.
     */
    public static int course_share_text = 2130903059;
    public static int edurevtips = 2130903063;
    /**
     * This entries and values pair takes adjacent numbers, 2130903066 and 2130903067, as
     * number_precision does further down.
     */
    public static int history_size_entries = 2130903066;
    public static int history_size_values = 2130903067;
    public static int hours_array = 2130903068;
    public static int hours_array_zero = 2130903069;
    public static int hours_type = 2130903070;
    public static int login_reminder_description = 2130903071;
    public static int login_reminder_title = 2130903072;
    public static int minute_array = 2130903073;
    public static int morningNotiDescr = 2130903074;
    public static int morningNotiTitles = 2130903075;
    public static int need_help = 2130903076;
    public static int number_precision_entries = 2130903077;
    public static int number_precision_values = 2130903078;
    public static int quotes = 2130903079;
    public static int referral_button = 2130903080;
    public static int referral_image = 2130903081;
    public static int referral_text = 2130903082;
    public static int referral_title = 2130903083;
    public static int result_quotes = 2130903084;
    public static int splash_quotes = 2130903085;
    public static int streak_toast_heading = 2130903086;
    public static int streak_toast_icons = 2130903087;
    public static int study_reminder_text = 2130903088;
}
