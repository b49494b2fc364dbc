package androidx.pdf;

public final class o {
    /**
     * Fields without an initializer are 0, the first slot of their array.
     */
    public static int FastScrollView_scrollbarMarginBottom;
    public static int FastScrollView_scrollbarMarginTop = 1;
    public static int FindInFile_customColor;
    public static int PdfView_fastScrollPageIndicatorBackgroundDrawable;
    public static int PdfView_fastScrollPageIndicatorMarginEnd = 1;
    public static int PdfView_fastScrollVerticalThumbDrawable = 2;
    public static int PdfView_fastScrollVerticalThumbMarginEnd = 3;
    public static int PdfView_isFormFillingEnabled = 4;
    /**
     * Each index selects the entry at that position in the same-named array, so maxZoom reads
     * PdfView[5] and minZoom PdfView[6], the last of seven.
     */
    public static int PdfView_maxZoom = 5;
    public static int PdfView_minZoom = 6;
    public static int SelectionModeDrawables_actionModeCopyDrawable;
    public static int SelectionModeDrawables_actionModeCutDrawable = 1;
    public static int SelectionModeDrawables_actionModePasteDrawable = 2;
    public static int SelectionModeDrawables_actionModeSelectAllDrawable = 3;
    public static int ZoomView_maximumZoom;
    public static int ZoomView_minimumZoom = 1;
    public static int ZoomView_saveState = 2;
    /**
     * These arrays have 2, 1, 7, 4 and 3 entries; their order must stay in step with the index
     * fields above.
     */
    public static int[] FastScrollView = {
            2130969912, 2130969913
    };
    public static int[] FindInFile = {
            2130969052
    };
    public static int[] PdfView = {
            2130969197, 2130969198, 2130969199, 2130969200, 2130969355,
            2130969608, 2130969653
    };
    public static int[] SelectionModeDrawables = {
            2130968600, 2130968601, 2130968603, 2130968605
    };
    public static int[] ZoomView = {
            2130969610, 2130969655, 2130969901
    };
}
