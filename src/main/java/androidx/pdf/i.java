package androidx.pdf;

public final class i {
    /**
     * Colour resource ids; values must match the packaged resources.
     */
    public static int form_fields_highlight_color = 2131100001;
    public static int pdf_viewer_selection_handles = 2131100857;
}
