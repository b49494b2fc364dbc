// Stand-in for MPAndroidChart's BarLineChartBase (com.github.PhilJay:MPAndroidChart is not served): axes, gestures and value-to-pixel mapping of x/y charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { this.drawBorders = enabled; }
    /**
     * Stored but read by nothing, so it limits no value labels as the library's setting does.
     */
    public void setMaxVisibleValueCount(int count) { this.maxVisibleValueCount = count; }

    /** Nothing is zoomed or panned, so the whole x range is visible. */
    public float getLowestVisibleX() { return xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataBound(true, false); }
    public float getHighestVisibleX() { return xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataBound(true, true); }

    /** Where the entry's value sits in this view, with the axis range spread over its size. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return e == null ? null : valueToPixel(e.getX(), e.getY(), axis);
    }

    /**
     * Maps linearly over the whole view size, with no axis or label margins and no zoom, whereas
     * the library's transformer maps into the content area inside its offsets. With x range 0..10
     * in a 200-pixel view, x 5 gives 100.
     */
    protected MPPointF valueToPixel(float x, float y, YAxis.AxisDependency axis) {
        YAxis yAxis = axis == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        float minX = getLowestVisibleX();
        float maxX = getHighestVisibleX();
        float minY = yAxis.isAxisMinCustom() ? yAxis.getAxisMinimum() : dataBound(false, false);
        float maxY = yAxis.isAxisMaxCustom() ? yAxis.getAxisMaximum() : dataBound(false, true);
        float px = maxX > minX ? (x - minX) / (maxX - minX) * getWidth() : getWidth() / 2f;
        // y is flipped so larger values sit higher; a flat range puts the point at mid-height.
        float py = maxY > minY ? getHeight() - (y - minY) / (maxY - minY) * getHeight() : getHeight() / 2f;
        return new MPPointF(px, py);
    }

    private float dataBound(boolean x, boolean max) {
        T data = getData();
        if (data == null) return 0f;
        return x ? (max ? data.getXMax() : data.getXMin()) : (max ? data.getYMax() : data.getYMin());
    }
}
