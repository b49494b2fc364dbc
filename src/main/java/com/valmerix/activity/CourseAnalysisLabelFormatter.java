/*
 * Chart value formatter that formats each value with the activity's labelFormat. The field is read
 * on every call, so a later change to it takes effect at once.
 */
package com.valmerix.activity;

public final class CourseAnalysisLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final CourseAnalysisActivity activity;

    public CourseAnalysisLabelFormatter(CourseAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value) {
        return this.activity.labelFormat.format(value);
    }
}
