package androidx.pdf;

public final class k {
    /**
     * Drawable resource ids. edit_fab here is a different constant from edit_fab in l, so the two
     * are not interchangeable.
     */
    public static int close_button = 2131231259;
    public static int drag_indicator = 2131231359;
    public static int edit_fab = 2131231362;
    public static int fast_scroll_thumb_drawable = 2131231453;
    public static int fastscroll_background = 2131231456;
    public static int keyboard_down = 2131232942;
    public static int keyboard_up = 2131232943;
    public static int page_indicator_background = 2131233082;
    public static int selection_drag_handle_left = 2131233241;
    public static int selection_drag_handle_right = 2131233242;
    public static int shape_find_in_file = 2131233258;
    public static int shape_oval = 2131233259;
    public static int shape_textbox = 2131233261;
}
