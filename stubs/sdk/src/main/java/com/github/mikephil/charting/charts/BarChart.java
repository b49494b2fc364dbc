// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart is not served): a plain view holding bar data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() { return getData(); }
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }

    /** The bar's rectangle in this view: its width around x, from zero up (or down) to y. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        BarData data = getData();
        if (e == null || data == null) {
            outputRect.set(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE);
            return;
        }
        float half = data.getBarWidth() / 2f;
        MPPointF topLeft = valueToPixel(e.getX() - half, Math.max(e.getY(), 0f), YAxis.AxisDependency.LEFT);
        MPPointF bottomRight = valueToPixel(e.getX() + half, Math.min(e.getY(), 0f), YAxis.AxisDependency.LEFT);
        outputRect.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }
}
