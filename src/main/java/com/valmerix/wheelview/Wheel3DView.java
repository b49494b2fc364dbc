/*
 * Overrides only the drawRow hook that WheelView's onDraw calls for each visible row, shrinking
 * the row vertically and fading it by its distance from the middle; the canvas and textPaint alpha
 * are restored after every row so the next row starts from the base state.
 */
package com.valmerix.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** The picker wheel drawn as a drum: rows shrink and fade with their distance from the middle. */
public class Wheel3DView extends WheelView {

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawRow(Canvas canvas, String text, float cx, float y, boolean selected) {
        // Distance runs from 0 at the middle to 1 at either edge; e.g. height 400 and y 300 give
        // 0.5, so scale 0.8 and alpha 178.
        float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / Math.max(1f, getHeight() / 2f));
        canvas.save();
        float scale = 1f - 0.4f * distance;
        canvas.scale(1f, scale, cx, y);
        int alpha = textPaint.getAlpha();
        textPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
        super.drawRow(canvas, text, cx, y, selected);
        textPaint.setAlpha(alpha);
        canvas.restore();
    }
}
