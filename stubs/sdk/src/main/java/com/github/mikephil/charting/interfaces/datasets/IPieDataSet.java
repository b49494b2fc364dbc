// Stand-in for MPAndroidChart's IPieDataSet (com.github.PhilJay:MPAndroidChart is not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
