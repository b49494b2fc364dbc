/*
 * Orders tests by ascending score for the score header's first tap: it returns -1 when the first
 * score is lower, 0 when the Double values are equal, and 1 otherwise.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Test;

import java.util.Comparator;

public final class TestScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Test test = (Test) obj;
        Test test2 = (Test) obj2;
        Double score = test.getScore();
        Double otherScore = test2.getScore();
        if (score.doubleValue() < otherScore.doubleValue()) {
            return -1;
        }
        return score.equals(otherScore) ? 0 : 1;
    }
}
