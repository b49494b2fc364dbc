/*
 * Formats chart values with the AnalysisFragment's decimalFormat, reading that field on every call
 * so later changes to it apply to new labels.
 */
package com.valmerix.fragment;

public final class FragmentValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter
{
    public final AnalysisFragment fragment;

    public FragmentValueFormatter(AnalysisFragment analysisFragment)
    {
        this.fragment = analysisFragment;
    }

    @Override
    public final String getFormattedValue(float f) {
        return this.fragment.decimalFormat.format(f);
    }

}
