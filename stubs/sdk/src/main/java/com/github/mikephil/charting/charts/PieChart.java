// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart is not served): a plain view holding pie data and its look.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Every look setting here is only stored, and nothing paints slices, hole, circle, labels or
 * centre text, unlike the library's pie renderer.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Typeface entryLabelTypeface;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) { this.usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { this.centerText = text == null ? "" : text; }
    public void setCenterTextTypeface(Typeface typeface) { this.centerTextTypeface = typeface; }
    public void setCenterTextColor(int color) { this.centerTextColor = color; }
    /**
     * Keeps the raw size, while the library converts the size from dp to pixels on its paint;
     * nothing reads this value.
     */
    public void setCenterTextSize(float size) { this.centerTextSize = size; }
    public void setDrawCenterText(boolean enabled) { this.drawCenterText = enabled; }
    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { this.drawHoleEnabled = enabled; }
    public void setHoleColor(int color) { this.holeColor = color; }
    public void setTransparentCircleColor(int color) { this.transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { this.transparentCircleAlpha = alpha; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { this.holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { this.transparentCircleRadius = percent; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { this.rotationAngle = ((angle % 360f) + 360f) % 360f; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { this.rotationEnabled = enabled; }
    public void setEntryLabelColor(int color) { this.entryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { this.entryLabelTextSize = size; }
    public void setEntryLabelTypeface(Typeface typeface) { this.entryLabelTypeface = typeface; }
    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }
}
