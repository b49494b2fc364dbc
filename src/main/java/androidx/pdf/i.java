/*
 * Exposes two PDF viewer color ids, copied from R.color at class init.
 */
package androidx.pdf;

public final class i {
    public static int form_fields_highlight_color = R.color.form_fields_highlight_color;
    public static int pdf_viewer_selection_handles = R.color.pdf_viewer_selection_handles;
}
