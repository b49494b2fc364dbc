/*
 * Wrappers over RenderNode: c turns off its compositing layer with no paint, and d sets its spot
 * shadow colour.
 */
package androidx.activity;

import android.graphics.RenderNode;

public final class A {

    public static void c(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void d(RenderNode renderNode, int spotShadowColor) {
        renderNode.setSpotShadowColor(spotShadowColor);
    }
}
