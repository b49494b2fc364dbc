/*
 * Parses both test dates with a new SimpleDateFormat on every call, so no formatter is shared
 * across threads. A date that fails to parse counts as Long.MIN_VALUE. For example, if the first
 * date fails and the second parses, Long.compare(second, MIN_VALUE) is positive, so the broken
 * test sorts after all valid ones. Two broken dates compare equal.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders tests newest first by their "yyyy-MM-dd HH:mm" dates.
 */
public final class TestDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Test test = (Test) obj;
        Test test2 = (Test) obj2;
        Date date = null;
        long firstTime;
        long secondTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parse = simpleDateFormat.parse(test.getDate());
            firstTime = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            firstTime = Long.MIN_VALUE;
        }
        try {
            date = simpleDateFormat.parse(test2.getDate());
            secondTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            secondTime = Long.MIN_VALUE;
        }
        // Newest first
        return Long.compare(secondTime, firstTime);
    }
}
