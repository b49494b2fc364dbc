package com.valmerix.fragment;

import com.valmerix.datamodels.Test;

import java.util.Comparator;

/** Orders tests best rank first, i.e. by descending percentile; a missing percentile counts as 0. */
public final class TestRankComparator implements Comparator<Test> {
    @Override
    public int compare(Test test, Test test2) {
        return Double.compare(percentile(test2), percentile(test));
    }

    private static double percentile(Test test) {
        try {
            return Double.parseDouble(test.getPercentile().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
