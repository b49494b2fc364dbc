/*
 * Renders a PdfRendererPreV page into the given bitmap with the given params, passing null for the
 * clip and the transform.
 */
package androidx.pdf;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRendererPreV;
import android.graphics.pdf.RenderParams;

public final class d {
    public static void d(PdfRendererPreV.Page page, Bitmap bitmap, RenderParams params) {
        page.render(bitmap, null, null, params);
    }
}
