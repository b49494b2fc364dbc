package androidx.compose.ui.graphics.colorspace;

/**
 * The shrunk name of Compose's transfer function (its DoubleFunction, internal to the library, so
 * code outside it can't implement that one): the R8-merged holders in this package implement this.
 */
public interface j {
    double i(double x);
}
