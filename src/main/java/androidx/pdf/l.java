package androidx.pdf;

public final class l {
    /**
     * View id constants. Similar names are distinct ids: findNextButton and find_next_btn,
     * closeButton and close_btn, search and searchQueryBox. A view must be found with the id its
     * layout declares, or the lookup finds nothing.
     */
    public static int action_copy = 2131361969;
    public static int action_selectAll = 2131361994;
    public static int closeButton = 2131362354;
    public static int close_btn = 2131362355;
    public static int edit_fab = 2131362695;
    public static int errorTextView = 2131362734;
    public static int fast_scroll_view = 2131362861;
    public static int findNextButton = 2131362883;
    public static int findPrevButton = 2131362884;
    public static int find_next_btn = 2131362885;
    public static int find_prev_btn = 2131362886;
    public static int find_query_box = 2131362887;
    public static int loadingProgressBar = 2131364001;
    public static int loadingView = 2131364002;
    public static int matchStatusTextView = 2131364122;
    public static int match_status_textview = 2131364125;
    public static int parent_pdf_container = 2131364340;
    public static int password = 2131364342;
    public static int pdf_page_num = 2131364387;
    public static int pdf_password_layout = 2131364388;
    public static int pdf_view = 2131364389;
    public static int progress_indicator = 2131364439;
    public static int scrollHandle = 2131364926;
    public static int search = 2131364935;
    public static int searchQueryBox = 2131364936;
    public static int searchViewContainer = 2131364937;
    public static int search_container = 2131364942;
    public static int selection_menu = 2131364957;
    public static int start_drag_handle = 2131365054;
    public static int stop_drag_handle = 2131365069;
    public static int zoom_view = 2131366918;
    public static int zoomed_view = 2131366919;
}
