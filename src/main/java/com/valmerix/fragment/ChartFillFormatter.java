package com.valmerix.fragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The ranks graph's fill reaches down to the x axis (student counts are never negative). */
public final class ChartFillFormatter implements IFillFormatter {
    public final QuizScoreFragment fragment;

    public ChartFillFormatter(QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return 0f;
    }
}
