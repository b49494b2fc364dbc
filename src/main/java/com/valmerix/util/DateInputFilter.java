package com.valmerix.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Filter for an MM/YY field typed one character at a time. It rejects months outside 01–12 and
 * years before the current one.
 */
public final class DateInputFilter implements InputFilter {

    /**
     * Two-digit current year, fixed when the filter is built.
     */
    public final String yearTwoDigits;

    public DateInputFilter() {
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("yy", Locale.US);
        yearTwoDigits = dateFormat3.format(new Date());
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // filter the text field if the length of dest equals 5 (dest is the existing text in the text field)
        if (dest != null & dest.toString().length() == 5) {
            return "";
        }


        // Multi-character inserts such as pastes are rejected. Rejection means an empty
        // replacement, which for a deletion equals accepting it, so deletes always go through.
        if (source.length() > 1) {
            return "";
        }

        // only allow typing at the end of the existing text
        if (dest.length() > 0) {
            if (dstart != dest.length()) {
                return "";
            }
        }

        // filter if the first digit of the month is greater than 1 (so that invalid months can be excluded, eg 41, 51, etc)
        if (source.length() != 0) {

            char char1 = source.charAt(0);
            // The first month digit may only be 0 or 1.
            if (dstart == 0) {
                if (char1 > '1') {
                    return "";
                }
            }

            // filter in the correct numbers depending on the first number in the month
            if (dstart == 1) {
                // "00" is refused, and after '1' only 0–2 is allowed, so months stay within 01–12.
                char day1 = dest.charAt(0);
                if (day1 == '0' && char1 == '0') {
                    return "";
                }
                if (day1 == '1') {
                    if (char1 > '2') {
                        return "";
                    }
                }
            }

            // filter if the year is less than the current year
            if (dstart == 2) {
                if (char1 < yearTwoDigits.charAt(0)) {
                    return "";
                }
            }

            // add a slash in if we have progressed to the year text
            if (dstart == 2) {
                // The slash is inserted before the first year digit. Example: "12" plus "2"
                // becomes "12/2".
                return "/" + source.toString();
            }

            if (dstart == 4) {
                char char2 = dest.charAt(dest.length() - 1);
                String character = char2 + source.toString();

                // filter if the completed two-digit year is before the current year
                if (character.compareTo(yearTwoDigits) < 0) {
                    return "";
                }
            }

        }
        return source;
    }

}
