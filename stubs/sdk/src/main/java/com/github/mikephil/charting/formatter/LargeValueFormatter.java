// Stand-in for MPAndroidChart's LargeValueFormatter (com.github.PhilJay:MPAndroidChart is not served): 1500 -> "1.5k", 2000000 -> "2m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("#.#");

    @Override
    public String getFormattedValue(float value) {
        double scaled = value;
        int step = 0;
        while (Math.abs(scaled) >= 1000 && step < SUFFIXES.length - 1) {
            scaled /= 1000;
            step++;
        }
        return format.format(scaled) + SUFFIXES[step];
    }
}
