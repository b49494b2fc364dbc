/*
 * Zoom helper based on l, whose b() and c() both return the fixed value 14.
 */
package androidx.pdf.view;

public final class n extends l {
    public final int c;
    public final int d;

    public n(PdfView pdfView) {
        super(pdfView);
        this.c = 14;
        this.d = 14;
    }

    public final int b() {
        return this.d;
    }

    public final int c() {
        return this.c;
    }
}
