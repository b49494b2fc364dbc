/*
 * Orders date label strings chronologically. Each string is reduced to a month-and-day part and a
 * year, which are joined and parsed with the English pattern MMM d yyyy. The two resulting dates
 * are then compared.
 */
package com.valmerix.fragment;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class DateStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        try {
            // Both arguments must be Strings, and any other type fails this cast.
            String str = (String) t;
            // When both parentheses are present, only the text between the first "(" and the
            // following ")" is used. For example, "Label (start - end, year)" reduces to "start -
            // end, year".
            if (kotlin.text.StringsKt.contains(str, "(", false) && kotlin.text.StringsKt.contains(str, ")", false)) {
                str = kotlin.text.StringsKt.substringBefore(kotlin.text.StringsKt.substringAfter(str, "(", str), ")", kotlin.text.StringsKt.substringAfter(str, "(", str));
            }
            // The year is the trimmed text after the last comma, or the whole string when there is
            // no comma.
            String obj = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringAfterLast(str, ",", str)).toString();
            // The month and day are the trimmed text before the first hyphen; for "start - end,
            // year" that is "start".
            String obj2 = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringBefore(str, "-", str)).toString();
            Date parse = new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH).parse(obj2 + " " + obj);
            String str2 = (String) t2;
            if (kotlin.text.StringsKt.contains(str2, "(", false) && kotlin.text.StringsKt.contains(str2, ")", false)) {
                str2 = kotlin.text.StringsKt.substringBefore(kotlin.text.StringsKt.substringAfter(str2, "(", str2), ")", kotlin.text.StringsKt.substringAfter(str2, "(", str2));
            }
            String obj3 = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringAfterLast(str2, ",", str2)).toString();
            String obj4 = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringBefore(str2, "-", str2)).toString();
            return kotlin.comparisons.ComparisonsKt.compareValues(parse, new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH).parse(obj4 + " " + obj3));
        } catch (Throwable th) {
            // Text that does not fit the pattern throws ParseException, which leaves here
            // unchecked.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
