/*
 * Describes the daily-streak table of the streak provider: its URI under the streak authority and
 * the four column names that StreakProvider checks on insert.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class StreakContract {
    public static final String AUTHORITY = "com.valmerix.bcom_streak_data";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);


    public static final class DailyStreaks implements BaseColumns{
        public static final String TABLE_NAME = "daily_streaks";
        public static final Uri contentUri = Uri.withAppendedPath(StreakContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;

        /** The same table under the name some callers give it. */
        public static final class DailyStreaksDAO {
            /**
             * Nested inside DailyStreaks, so it is reached as DailyStreaks.DailyStreaksDAO; it
             * holds the same Uri object.
             */
            public static final Uri contentUri = DailyStreaks.contentUri;
        }

        public static final String COLUMN_DATE = "date";
        /**
         * The column is stored as duration; StreakProvider reads it as a Long number of seconds.
         */
        public static final String COLUMN_STUDY_DURATION_SECONDS = "duration";
        public static final String COLUMN_STREAK_COUNT = "streak_count";
        public static final String COLUMN_LONGEST_STREAK = "longest_streak";
    }

    /** The daily streak table under the name some callers give it. */
    public static final class StreakEntry {
        public static final Uri CONTENT_URI = DailyStreaks.contentUri;
    }
}
