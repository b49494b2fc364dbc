/*
 * Gives the PDF viewer's spacing, margin and size entries static int fields. Unlike the
 * neighbouring tables that read R, these are set from int literals, so they stay exactly as
 * written here.
 */
package androidx.pdf;

public final class j {
    /**
     * The fields are not final, so readers get the current value at run time, and any code may
     * reassign one for every later reader.
     */
    public static int find_in_file_button_size = 2131166239;
    public static int page_indicator_right_margin = 2131166927;
    public static int page_indicator_text_offset = 2131166928;
    public static int page_indicator_text_size = 2131166929;
    public static int page_spacing = 2131166930;
    public static int pdf_horizontal_padding = 2131166983;
    public static int scroll_thumb_margin_end = 2131166996;
    public static int scroller_bottom_margin = 2131166997;
    public static int scroller_top_margin = 2131166998;
    public static int text_select_handle_touch_size = 2131167028;
    public static int top_page_margin = 2131167044;
    public static int viewer_doc_padding_x = 2131167050;
    public static int viewer_doc_padding_y = 2131167051;
    public static int viewer_edit_fab_margin_bottom = 2131167052;
    public static int viewer_edit_fab_margin_right = 2131167053;
    public static int viewer_fastscroll_edge_offset = 2131167054;
}
