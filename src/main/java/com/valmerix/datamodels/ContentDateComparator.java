package com.valmerix.datamodels;

import java.util.Comparator;

/** Orders purchases and subscriptions by end date, latest first; items without a date go last. */
public class ContentDateComparator implements Comparator<CourseItem> {
    @Override
    public int compare(CourseItem first, CourseItem second) {
        String a = first == null ? null : first.getEndDate();
        String b = second == null ? null : second.getEndDate();
        if (a == null || a.isEmpty()) return (b == null || b.isEmpty()) ? 0 : 1;
        if (b == null || b.isEmpty()) return -1;
        return b.compareTo(a);
    }
}
