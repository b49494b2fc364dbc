package com.valmerix.datamodels;

import java.util.Comparator;

/**
 * Orders the user's subscriptions latest end date first ("yyyy-MM-dd HH:mm" strings compare in date
 * order), so that the first one of a category is its current plan; a missing end date goes last.
 */
public class SubscriptionComparator implements Comparator<CourseItem> {
    @Override
    public int compare(CourseItem first, CourseItem second) {
        String a = first.getEndDate() == null ? "" : first.getEndDate();
        String b = second.getEndDate() == null ? "" : second.getEndDate();
        return b.compareTo(a);
    }
}
