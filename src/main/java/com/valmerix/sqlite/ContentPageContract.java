/*
 * Names the URIs of the content-page provider, built as the authority URI followed by one table
 * name per nested class. Three tables are defined; the other five classes are aliases whose URIs
 * are the very objects of those tables, so changing a table's path moves every alias with it.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ContentPageContract {
    public static final String AUTHORITY = "com.valmerix.bcomcontent_page";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);

    public static final class ContentPageOffline implements BaseColumns {
        public static final String TABLE_NAME = "content_page_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }

    /**
     * Unlike its siblings it does not implement BaseColumns, so it carries no _ID or _COUNT
     * constants.
     */
    public static final class DiscussOffline{
        public static final String TABLE_NAME = "discuss_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }

    public static final class QuestionsOffline implements BaseColumns{
        public static final String TABLE_NAME = "questions_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }

    /** Cached lists (banners, course ids...) by name: the discuss-list table, keyed by list_name. */
    public static final class CachedLists {
        /**
         * Same object as DiscussOffline.contentUri, so ListEntry and Provider address this table
         * too.
         */
        public static final Uri CONTENT_URI = DiscussOffline.contentUri;
    }

    public static final class ListEntry {
        public static final Uri CONTENT_URI = DiscussOffline.contentUri;
    }

    public static final class PageEntry {
        public static final Uri CONTENT_URI = ContentPageOffline.contentUri;
    }

    public static final class Provider {
        /** The lists kept by name (ListStorage: "enrolled_courses" is one), as CourseEnrollRunnable clears them. */
        public static final Uri BASE_CONTENT_URI = DiscussOffline.contentUri;
    }

    public static final class ColumnsContentPage {
        /**
         * Lowercase alias of ContentPageOffline's URI, the same table PageEntry reaches.
         */
        public static final Uri contentUri = ContentPageOffline.contentUri;
    }
}
