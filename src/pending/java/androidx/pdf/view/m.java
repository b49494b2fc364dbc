/*
 * Zoom helper based on l, whose b() and c() both return the fixed value 20.
 */
package androidx.pdf.view;

public final class m extends l {
    public final int c;
    public final int d;

    public m(PdfView pdfView) {
        super(pdfView);
        this.c = 20;
        this.d = 20;
    }

    public final int b() {
        return this.d;
    }

    public final int c() {
        return this.c;
    }
}
