// Stand-in for MPAndroidChart's LimitLine (com.github.PhilJay:MPAndroidChart is not served): a reference line at one axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() { return limit; }
    public float getLineWidth() { return lineWidth; }
    /**
     * Clamps like the library, but skips the library's conversion of the width to pixels.
     */
    public void setLineWidth(float width) { this.lineWidth = Math.max(0.2f, Math.min(12f, width)); }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { this.lineColor = color; }
    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition position) { this.labelPosition = position; }
}
