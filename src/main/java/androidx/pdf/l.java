/*
 * Gives the PDF viewer's 32 ids short static int fields, each copied from R.id when the class
 * first initializes. The fields are not final, so later code may reassign them.
 */
package androidx.pdf;

public final class l {
    public static int action_copy = R.id.action_copy;
    public static int action_selectAll = R.id.action_selectAll;
    /**
     * closeButton and close_btn are separate fields, each copied from its own R.id entry. So are
     * findNextButton and find_next_btn, findPrevButton and find_prev_btn, and matchStatusTextView
     * and match_status_textview. A view lookup finds a view only with the id its layout declared,
     * so swapping one of these pairs returns null instead.
     */
    public static int closeButton = R.id.closeButton;
    public static int close_btn = R.id.close_btn;
    public static int edit_fab = R.id.edit_fab;
    public static int errorTextView = R.id.errorTextView;
    public static int fast_scroll_view = R.id.fast_scroll_view;
    public static int findNextButton = R.id.findNextButton;
    public static int findPrevButton = R.id.findPrevButton;
    public static int find_next_btn = R.id.find_next_btn;
    public static int find_prev_btn = R.id.find_prev_btn;
    public static int find_query_box = R.id.find_query_box;
    public static int loadingProgressBar = R.id.loadingProgressBar;
    public static int loadingView = R.id.loadingView;
    public static int matchStatusTextView = R.id.matchStatusTextView;
    public static int match_status_textview = R.id.match_status_textview;
    public static int parent_pdf_container = R.id.parent_pdf_container;
    public static int password = R.id.password;
    public static int pdf_page_num = R.id.pdf_page_num;
    public static int pdf_password_layout = R.id.pdf_password_layout;
    public static int pdf_view = R.id.pdf_view;
    public static int progress_indicator = R.id.progress_indicator;
    public static int scrollHandle = R.id.scrollHandle;
    public static int search = R.id.search;
    public static int searchQueryBox = R.id.searchQueryBox;
    public static int searchViewContainer = R.id.searchViewContainer;
    public static int search_container = R.id.search_container;
    public static int selection_menu = R.id.selection_menu;
    public static int start_drag_handle = R.id.start_drag_handle;
    public static int stop_drag_handle = R.id.stop_drag_handle;
    /**
     * zoom_view and zoomed_view differ by two letters yet are separate ids, so the wrong one finds
     * a different view or none.
     */
    public static int zoom_view = R.id.zoom_view;
    public static int zoomed_view = R.id.zoomed_view;
}
