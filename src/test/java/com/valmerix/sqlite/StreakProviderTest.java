/*
 * Tests the daily streak provider row by date. An insert without the streak count and the longest
 * streak is refused, and a complete one is accepted. An update on the date URI changes that day's
 * study duration even with a where clause of 1=0. Inserting on the date URI instead of the table
 * URI must throw.
 */
package com.valmerix.sqlite;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** The daily study streaks the streak screens read: one row a date, found and changed by its date URI. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreakProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * The single-day URI, built from the same date that the insert below stores.
     */
    private final Uri day = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, "2026-12-14");

    @Test
    public void keepsEachDaysStudyTimeByDate() {
        ContentValues v = new ContentValues();
        v.put(StreakContract.DailyStreaks.COLUMN_DATE, "2026-12-14");
        v.put(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS, 600L);
        // A copy taken before both streak columns are added, so it lacks the count and the longest
        // streak.
        ContentValues noCount = new ContentValues(v);
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(StreakContract.DailyStreaks.contentUri, noCount));
        v.put(StreakContract.DailyStreaks.COLUMN_STREAK_COUNT, 3);
        v.put(StreakContract.DailyStreaks.COLUMN_LONGEST_STREAK, 5);
        assertNotNull(resolver.insert(StreakContract.DailyStreaks.contentUri, v));
        ContentValues more = new ContentValues();
        more.put(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS, 900L);
        // The selection 1=0 matches nothing by itself; the count of one shows the row is found by
        // the URI's date and that this selection does not exclude it.
        assertEquals(1, resolver.update(day, more, "1=0", null));
        try (Cursor c = resolver.query(day, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(900L, c.getLong(c.getColumnIndexOrThrow(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS)));
        }
        // v is complete by now, yet an insert aimed at the single-day URI must still be refused.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(day, v));
    }
}
