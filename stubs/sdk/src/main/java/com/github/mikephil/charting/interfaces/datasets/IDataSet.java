// Stand-in for MPAndroidChart's IDataSet (com.github.PhilJay:MPAndroidChart is not served): what chart data reads from a set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    void setValueFormatter(ValueFormatter formatter);
    void setValueTypeface(Typeface typeface);
    void setDrawValues(boolean enabled);
}
