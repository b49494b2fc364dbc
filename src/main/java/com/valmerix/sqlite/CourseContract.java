package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {
    public static final String AUTHORITY = "com.valmerix.bcom";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);

    public static final class Courses implements BaseColumns{
        public static final String TABLE_NAME = "courses";
        public static final Uri contentUri = Uri.withAppendedPath(CourseContract.contentUri, TABLE_NAME);
    }
}
