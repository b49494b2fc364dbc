package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ContentPageContract {
    public static final String AUTHORITY = "com.valmerix.bcomcontent_page";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);

    public static final class ContentPageOffline implements BaseColumns {
        public static final String TABLE_NAME = "content_page_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
    }

    /**
     * Unlike its siblings, this class does not implement BaseColumns, so it has no _ID constant.
     */
    public static final class DiscussOffline{
        public static final String TABLE_NAME = "discuss_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
    }

    public static final class QuestionsOffline implements BaseColumns{
        public static final String TABLE_NAME = "questions_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ContentPageContract.contentUri, TABLE_NAME);
    }
}
