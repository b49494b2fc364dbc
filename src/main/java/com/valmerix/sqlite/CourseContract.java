package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {
    public static final String AUTHORITY = "com.valmerix.bcom";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);

    public static final class Courses implements BaseColumns{
        public static final String TABLE_NAME = "courses";
        public static final Uri contentUri = Uri.withAppendedPath(CourseContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }

    /** The courses table under the names some callers give it. */
    public static final class CourseEntry {
        public static final Uri CONTENT_URI = Courses.contentUri;
    }

    public static final class CoursesEntry {
        public static final Uri CONTENT_URI = Courses.contentUri;
    }

    /**
     * Chapter and subject entries resolve to the courses table, not to separate tables, so reads
     * and writes through them touch course rows.
     */
    public static final class ChapterEntry {
        public static final Uri CONTENT_URI = Courses.contentUri;
    }

    public static final class SubjectEntry {
        public static final Uri CONTENT_URI = Courses.contentUri;
    }

    public static final class CourseColumns {
        public static final Uri contentUri = Courses.contentUri;
    }
}
