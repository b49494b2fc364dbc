package androidx.pdf.view;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Holds one constant set, built once when the class loads.
 */
public final class c {
    /** Gestures that count as dragging or flinging. */
    public static final Set<GestureTracker.Gesture> a = SetsKt.setOf(new GestureTracker.Gesture[]{GestureTracker.Gesture.DRAG, GestureTracker.Gesture.DRAG_X, GestureTracker.Gesture.DRAG_Y, GestureTracker.Gesture.FLING});
}
