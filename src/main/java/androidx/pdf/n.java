/*
 * Gives the PDF viewer's 65 string entries static int fields, set from int literals rather than
 * read from R. The fields are listed in name order, and their values rise in that same order from
 * action_edit to title_dialog_password. None is final, so any code may reassign one, and every
 * later reader then gets the new value.
 */
package androidx.pdf;

public final class n {
    /**
     * Neighbouring values are not always one apart: action_edit to action_search is a step of 3.
     * So each field must be read by name, never reached by offsetting from another.
     */
    public static int action_edit = 2132017219;
    public static int action_search = 2132017222;
    public static int button_cancel = 2132017382;
    public static int button_open = 2132017383;
    public static int cannot_edit_pdf = 2132017403;
    public static int clipboard_label = 2132017604;
    public static int close_button_description = 2132017606;
    public static int confirm_selection = 2132017679;
    /**
     * The 17 desc_ fields, from desc_email_link to desc_zoom, happen to run in steps of one, but
     * each should still be read by name.
     */
    public static int desc_email_link = 2132017809;
    public static int desc_empty_page = 2132017810;
    public static int desc_goto_link = 2132017811;
    public static int desc_image_alt_text = 2132017812;
    public static int desc_page = 2132017813;
    public static int desc_page_range = 2132017814;
    public static int desc_page_single = 2132017815;
    public static int desc_page_with_text = 2132017816;
    public static int desc_password = 2132017817;
    public static int desc_password_incorrect = 2132017818;
    public static int desc_password_incorrect_message = 2132017819;
    public static int desc_phone_link = 2132017820;
    public static int desc_selection_start = 2132017821;
    public static int desc_selection_stop = 2132017822;
    public static int desc_web_link = 2132017823;
    public static int desc_web_link_shortened_to_domain = 2132017824;
    public static int desc_zoom = 2132017825;
    /**
     * The error_ values are spread apart, with steps of 4 and then 16, so no arithmetic links
     * them.
     */
    public static int error_cannot_open_pdf = 2132017990;
    public static int error_file_format_pdf = 2132017994;
    public static int error_on_page = 2132018010;
    public static int fast_scroller_thumb = 2132018119;
    public static int file_error = 2132018130;
    /**
     * The 18 form_ fields, from form_click_enters_text_edit_mode_instruction to
     * form_widget_type_text_field, also run in steps of one. A field added or removed in that
     * group would shift no other value, because each one is a literal.
     */
    public static int form_click_enters_text_edit_mode_instruction = 2132018184;
    public static int form_click_opens_choices_menu_instruction = 2132018185;
    public static int form_click_toggle_instruction = 2132018186;
    public static int form_current_value = 2132018187;
    public static int form_multiselect_type = 2132018188;
    public static int form_read_only = 2132018189;
    public static int form_title = 2132018190;
    public static int form_type = 2132018191;
    public static int form_unknown = 2132018192;
    public static int form_value = 2132018193;
    public static int form_widget = 2132018194;
    public static int form_widget_type_checkbox = 2132018195;
    public static int form_widget_type_combo_box = 2132018196;
    public static int form_widget_type_list_box = 2132018197;
    public static int form_widget_type_push_button = 2132018198;
    public static int form_widget_type_radio_button = 2132018199;
    public static int form_widget_type_signature = 2132018200;
    public static int form_widget_type_text_field = 2132018201;
    /**
     * hint_find and the four label_ fields follow. The label_ values run in steps of one, from
     * label_page_range to label_password_incorrect.
     */
    public static int hint_find = 2132018303;
    public static int label_page_range = 2132018398;
    public static int label_page_single = 2132018399;
    public static int label_password_first = 2132018400;
    public static int label_password_incorrect = 2132018401;
    /**
     * The three match-status fields are separate entries: match_status_description,
     * message_match_status and message_no_match_status.
     */
    public static int match_status_description = 2132018587;
    public static int message_match_status = 2132018629;
    public static int message_no_match_status = 2132018630;
    public static int needs_more_data = 2132018754;
    public static int next_button_description = 2132018759;
    public static int page_broken = 2132018870;
    public static int password_not_entered = 2132018881;
    public static int pdf_error = 2132018935;
    public static int previous_button_description = 2132019035;
    public static int retry_button_text = 2132019169;
    public static int scrollbar_description = 2132019207;
    public static int title_dialog_password = 2132019582;
}
