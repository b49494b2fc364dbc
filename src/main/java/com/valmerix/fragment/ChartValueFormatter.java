package com.valmerix.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The ranks graph's values are numbers of students: shown as whole numbers. */
public final class ChartValueFormatter extends ValueFormatter {
    public final QuizScoreFragment fragment;

    public ChartValueFormatter(QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
