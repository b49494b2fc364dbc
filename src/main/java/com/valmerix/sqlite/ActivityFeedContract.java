package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ActivityFeedContract {

    public static final String AUTHORITY = "com.valmerix.bcomactivity_feed";
    public static final Uri contentUri = Uri.parse("content://"+AUTHORITY);

    public static final class ActivityFeedOffline implements BaseColumns{
        public static final String TABLE_NAME = "activity_feed_offline";
        public static final Uri contentUri = Uri.withAppendedPath(ActivityFeedContract.contentUri, TABLE_NAME);
        /**
         * Must stay declared below contentUri, which it copies; both names refer to one Uri
         * object.
         */
        public static final Uri CONTENT_URI = contentUri;
    }

    public static final class TimelineQuestions implements BaseColumns {
        public static final String TABLE_NAME = "timeline_question";
        public static final Uri contentUri = Uri.withAppendedPath(ActivityFeedContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }
    public static final class TimelineDocVideos implements BaseColumns{
        public static final String TABLE_NAME = "timeline_doc_video";
        public static final Uri contentUri = Uri.withAppendedPath(ActivityFeedContract.contentUri, TABLE_NAME);
        public static final Uri CONTENT_URI = contentUri;
    }

    /** Saved questions under the name some callers give them. */
    public static final class QuestionEntry {
        public static final Uri contentUri = TimelineQuestions.contentUri;
    }

    /**
     * Points at the offline feed table, so FeedEntry and ActivityFeedOffline reach the same rows.
     */
    public static final class FeedEntry {
        public static final Uri CONTENT_URI = ActivityFeedOffline.contentUri;
    }
}
