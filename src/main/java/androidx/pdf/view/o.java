/*
 * OverScroller whose flings start at (0,0), with every bound shifted by the start position. The
 * current values are therefore offsets from where the fling began. Fields a and b are zeroed at
 * the start of every fling.
 */
package androidx.pdf.view;

import android.content.Context;
import android.widget.OverScroller;

public final class o extends OverScroller {
    public int a;
    public int b;

    /** Flings from the origin, with the bounds shifted relative to the start position. */
    @Override // android.widget.OverScroller
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        this.b = 0;
        this.a = 0;
        // For example, startX 100 with minX 0 and maxX 500 flings within -100..400, so getCurrX
        // gives the distance moved away from 100.
        super.fling(0, 0, velocityX, velocityY, minX - startX, maxX - startX, minY - startY, maxY - startY);
    }

    @Override // android.widget.OverScroller
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.b = 0;
        this.a = 0;
        super.fling(0, 0, velocityX, velocityY, minX - startX, maxX - startX, minY - startY, maxY - startY, overX, overY);
    }

    public o(Context context) {
        super(context);
    }
}
