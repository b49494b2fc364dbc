/*
 * Gives the PDF viewer's attributes five int[] arrays, for FastScrollView, FindInFile, PdfView,
 * SelectionModeDrawables and ZoomView, plus int indices named array_attribute into each. All are
 * copied from R.styleable when the class first initializes. None is final.
 */
package androidx.pdf;

/**
 * The library's styleable attributes: each field reads androidx.pdf.R.styleable, so the indices and attr ids
 * follow the served library.
 */
public final class o {
    /**
     * Pass o.FastScrollView to obtainStyledAttributes, then read these two margins from the
     * returned TypedArray at these indices. An index is meaningful only against its own array.
     */
    public static int FastScrollView_scrollbarMarginBottom = R.styleable.FastScrollView_scrollbarMarginBottom;
    public static int FastScrollView_scrollbarMarginTop = R.styleable.FastScrollView_scrollbarMarginTop;
    public static int FindInFile_customColor = R.styleable.FindInFile_customColor;
    public static int PdfView_fastScrollPageIndicatorBackgroundDrawable = R.styleable.PdfView_fastScrollPageIndicatorBackgroundDrawable;
    public static int PdfView_fastScrollPageIndicatorMarginEnd = R.styleable.PdfView_fastScrollPageIndicatorMarginEnd;
    public static int PdfView_fastScrollVerticalThumbDrawable = R.styleable.PdfView_fastScrollVerticalThumbDrawable;
    public static int PdfView_fastScrollVerticalThumbMarginEnd = R.styleable.PdfView_fastScrollVerticalThumbMarginEnd;
    public static int PdfView_isFormFillingEnabled = R.styleable.PdfView_isFormFillingEnabled;
    /**
     * PdfView_maxZoom and PdfView_minZoom index the PdfView array, while ZoomView_maximumZoom and
     * ZoomView_minimumZoom index ZoomView. Mixing the two reads the wrong slot.
     */
    public static int PdfView_maxZoom = R.styleable.PdfView_maxZoom;
    public static int PdfView_minZoom = R.styleable.PdfView_minZoom;
    public static int SelectionModeDrawables_actionModeCopyDrawable = R.styleable.SelectionModeDrawables_actionModeCopyDrawable;
    public static int SelectionModeDrawables_actionModeCutDrawable = R.styleable.SelectionModeDrawables_actionModeCutDrawable;
    public static int SelectionModeDrawables_actionModePasteDrawable = R.styleable.SelectionModeDrawables_actionModePasteDrawable;
    public static int SelectionModeDrawables_actionModeSelectAllDrawable = R.styleable.SelectionModeDrawables_actionModeSelectAllDrawable;
    public static int ZoomView_maximumZoom = R.styleable.ZoomView_maximumZoom;
    public static int ZoomView_minimumZoom = R.styleable.ZoomView_minimumZoom;
    public static int ZoomView_saveState = R.styleable.ZoomView_saveState;
    /**
     * These arrays are the same objects as R.styleable's, not copies.
     */
    public static int[] FastScrollView = R.styleable.FastScrollView;
    public static int[] FindInFile = R.styleable.FindInFile;
    public static int[] PdfView = R.styleable.PdfView;
    public static int[] SelectionModeDrawables = R.styleable.SelectionModeDrawables;
    public static int[] ZoomView = R.styleable.ZoomView;
}
