// Stand-in for MPAndroidChart's PieDataSet (com.github.PhilJay:MPAndroidChart is not served): the slices of a pie and their look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSelectionShift() { return selectionShift; }
    public void setSelectionShift(float shift) { this.selectionShift = shift; }
}
