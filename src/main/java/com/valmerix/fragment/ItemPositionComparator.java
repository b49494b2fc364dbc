/*
 * Orders questions by ascending getPosition; Integer.compare avoids the overflow that subtracting
 * two positions could cause.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Question;

import java.util.Comparator;

public final class ItemPositionComparator implements Comparator<Question> {
    @Override
    public int compare(Question first, Question second) {
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}
