package androidx.pdf.view;

import java.util.Set;

import kotlin.collections.L;

/**
 * Holds one constant set, built once when the class loads.
 */
public final class c {
    /** Gestures that count as dragging or flinging. */
    public static final Set<b.c> a = L.C(new b.c[]{b.c.DRAG, b.c.DRAG_X, b.c.DRAG_Y, b.c.FLING});
}
