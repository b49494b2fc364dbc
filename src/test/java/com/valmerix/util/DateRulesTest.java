/*
 * Exercises the two date helpers of DateUtilsKtKt. timeAgo is fed timestamps formatted as
 * MM/dd/yyyy hh:mm:ss a at set distances before now, and each span must get its wording. A
 * timestamp 40 days back, one in the future, or text that does not parse must give null.
 * isWithinNightHours is fed clock strings on both sides of the night edges.
 */
package com.valmerix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The date rules that the post and timeline lists ("… ago") and the sub-course screen's night-time check rest on. */
public class DateRulesTest {

    /**
     * Spans in milliseconds: 60,000 a minute, 3,600,000 an hour, 86,400,000 a day.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @BeforeClass
    public static void englishMarkers() {
        // The a pattern's marker follows the default locale, so this fixes it to AM or PM whatever
        // the machine's locale.
        Locale.setDefault(Locale.US);
    }

    private static String postedAgo(long millis) {
        // Formats now minus millis in the default locale; a negative millis gives a time in the
        // future.
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void timeAgoNamesTheSpanAndGivesNothingForFutureOldOrUnreadableDates() {
        assertEquals("just now", DateUtilsKtKt.timeAgo(postedAgo(5_000)));
        assertEquals("a minute ago", DateUtilsKtKt.timeAgo(postedAgo(90_000)));
        // 12 minutes and 5 seconds still reads as 12 minutes, while 55 minutes on the next line
        // already reads as 1 hour.
        assertEquals("12 minutes ago", DateUtilsKtKt.timeAgo(postedAgo(12 * MINUTE + 5_000)));
        assertEquals("1 hour ago", DateUtilsKtKt.timeAgo(postedAgo(55 * MINUTE)));
        assertEquals("5 hours ago", DateUtilsKtKt.timeAgo(postedAgo(5 * HOUR + MINUTE)));
        assertEquals("yesterday", DateUtilsKtKt.timeAgo(postedAgo(DAY + HOUR)));
        assertEquals("3 days ago", DateUtilsKtKt.timeAgo(postedAgo(3 * DAY + HOUR)));
        assertEquals("1 week ago", DateUtilsKtKt.timeAgo(postedAgo(8 * DAY)));
        assertEquals("2 weeks ago", DateUtilsKtKt.timeAgo(postedAgo(15 * DAY)));
        assertNull(DateUtilsKtKt.timeAgo(postedAgo(40 * DAY)));
        // -HOUR puts the post an hour after now.
        assertNull(DateUtilsKtKt.timeAgo(postedAgo(-HOUR)));
        assertNull(DateUtilsKtKt.timeAgo("not a date"));
    }

    @Test
    public void nightHoursRunFromElevenInTheEveningToEightInTheMorning() throws Exception {
        // 23:00:00 itself counts as night, so the start of the range is included.
        assertTrue(DateUtilsKtKt.isWithinNightHours("23:00:00"));
        // 02:30 counts too, so the range runs across midnight.
        assertTrue(DateUtilsKtKt.isWithinNightHours("02:30:00"));
        // 08:00:00 is not night, so the end of the range is excluded.
        assertFalse(DateUtilsKtKt.isWithinNightHours("08:00:00"));
        assertFalse(DateUtilsKtKt.isWithinNightHours("12:00:00"));
        assertFalse(DateUtilsKtKt.isWithinNightHours("7:15:00"));
    }
}
