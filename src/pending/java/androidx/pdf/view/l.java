package androidx.pdf.view;

import java.util.List;

/**
 * The preset list is static and shared by every instance.
 */
public abstract class l {
    /** Preset zoom levels. */
    public static final List<Float> b = kotlin.collections.o.R(new Float[]{0.25f, 0.33f, 0.5f, 0.67f, 0.75f, 0.8f, 0.9f,
            1.0f, 1.1f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 10.0f, 12.0f, 16.0f, 20.0f,
            25.0f});

    public final PdfView a;

    public l(PdfView pdfView) {
        this.a = pdfView;
    }

    /** Clamps the zoom to the view's limits and applies it around the horizontal centre of the top edge. */
    public final void a(float zoom) {
        PdfView pdfView = this.a;
        float minZoom = pdfView.getMinZoom();
        // Clamps before applying; with limits 0.5 to 5, a zoom of 8 becomes 5 and 0.25 becomes
        // 0.5.
        float clamped = Math.min(pdfView.getMaxZoom(), Math.max(minZoom, zoom));
        int left = pdfView.getLeft();
        pdfView.f(clamped, (pdfView.getRight() + left) / 2.0f, pdfView.getTop());
    }
}
