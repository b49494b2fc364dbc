/*
 * Subclass of androidx.customview.widget.a, built with a null argument and adding no behaviour.
 */
package androidx.pdf.view;

public final class k extends androidx.customview.widget.a {

    protected k() {
        super(null);
    }
}
