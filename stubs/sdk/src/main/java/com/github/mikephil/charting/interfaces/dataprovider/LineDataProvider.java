// Stand-in for MPAndroidChart's LineDataProvider (com.github.PhilJay:MPAndroidChart is not served): a chart that holds line data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
