/*
 * Gives the PDF viewer's 12 layouts static int fields set from literals rather than read from R,
 * so the values stay as written. They rise in field order and are not final.
 */
package androidx.pdf;

public final class m {
    public static int dialog_password = 2131558741;
    public static int fastscroll_handle = 2131558807;
    public static int file_viewer_pdf = 2131558811;
    public static int find_in_file = 2131558816;
    public static int loading_animation = 2131559250;
    public static int loading_view = 2131559251;
    public static int page_indicator = 2131559345;
    public static int pdf_search_view = 2131559351;
    public static int pdf_view_container = 2131559352;
    public static int pdf_viewer_container = 2131559355;
    public static int search = 2131559392;
    public static int tool_box_view = 2131559440;
}
