/*
 * Static wrappers: k stops the system forcing a contrast scrim behind the status bar, h sets a
 * RenderNode's bounds, and g marks it as drawing overlapping content.
 */
package androidx.activity;

import android.graphics.RenderNode;
import android.view.Window;

public final class z {


    public static void k(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void h(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void g(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }
}
