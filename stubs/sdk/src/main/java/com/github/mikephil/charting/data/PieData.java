// Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart is not served): the one set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }

    public IPieDataSet getDataSet() { return dataSets.get(0); }
}
