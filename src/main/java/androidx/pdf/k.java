/*
 * Gives the PDF viewer's 13 drawables short static int fields, each copied from R.drawable when
 * the class first initializes.
 */
package androidx.pdf;

public final class k {
    /**
     * The fields are not final. Each holds R's value as read at init, and any code may reassign
     * one, which changes what every later reader gets.
     */
    public static int close_button = R.drawable.close_button;
    public static int drag_indicator = R.drawable.drag_indicator;
    public static int edit_fab = R.drawable.edit_fab;
    public static int fast_scroll_thumb_drawable = R.drawable.fast_scroll_thumb_drawable;
    public static int fastscroll_background = R.drawable.fastscroll_background;
    public static int keyboard_down = R.drawable.keyboard_down;
    public static int keyboard_up = R.drawable.keyboard_up;
    public static int page_indicator_background = R.drawable.page_indicator_background;
    public static int selection_drag_handle_left = R.drawable.selection_drag_handle_left;
    public static int selection_drag_handle_right = R.drawable.selection_drag_handle_right;
    public static int shape_find_in_file = R.drawable.shape_find_in_file;
    public static int shape_oval = R.drawable.shape_oval;
    public static int shape_textbox = R.drawable.shape_textbox;
}
