// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart is not served): a vertical axis with its room above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }
    public YAxisLabelPosition getLabelPosition() { return labelPosition; }
    public void setPosition(YAxisLabelPosition position) { this.labelPosition = position; }
    /** Room above the highest value, in percent of the data range. */
    public float getSpaceTop() { return spaceTop; }
    public void setSpaceTop(float percent) { this.spaceTop = percent; }
    /** Room below the lowest value, in percent of the data range. */
    public float getSpaceBottom() { return spaceBottom; }
    public void setSpaceBottom(float percent) { this.spaceBottom = percent; }
}
