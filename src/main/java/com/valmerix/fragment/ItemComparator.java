package com.valmerix.fragment;

import com.valmerix.datamodels.ContentItem2;

import java.util.Comparator;

/**
 * Orders ContentItem2 by ascending getSortOrder() (read as a number); Integer.compare cannot overflow the way
 * subtraction can.
 */
public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ContentItem2 item1 = (ContentItem2) o1;
        ContentItem2 item2 = (ContentItem2) o2;
        return Integer.compare(Integer.parseInt(item1.getSortOrder()), Integer.parseInt(item2.getSortOrder()));
    }
}
