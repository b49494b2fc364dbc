/*
 * Wraps a Point in a new SelectionBoundary, one for each call to a.
 */
package androidx.pdf;

import android.graphics.Point;
import android.graphics.pdf.models.selection.SelectionBoundary;

public final class b {
    public static SelectionBoundary a(Point point) {
        return new SelectionBoundary(point);
    }
}
