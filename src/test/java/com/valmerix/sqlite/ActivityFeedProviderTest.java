/*
 * Drives the activity feed content provider only through the application's ContentResolver. Rows
 * go into three tables, each by its own contract URI; the URI returned by insert names the new row
 * and is then used to read, update and delete that row alone. The second test covers what the
 * provider rejects: rows missing or nulling their data column, and paths it does not know.
 */
package com.valmerix.sqlite;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** The offline activity feed and timeline store that the manifest registers: one table per kind, rows by _id, data required. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityFeedProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues row(String column, String data) {
        ContentValues v = new ContentValues();
        v.put(column, data);
        return v;
    }

    /**
     * Returns null when the cursor is empty, which is how a deleted row is detected.
     */
    private String read(Uri uri, String column) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    @Test
    public void keepsFeedAndTimelineRowsApartAndReadsEachBackById() {
        Uri feed = resolver.insert(ActivityFeedContract.FeedEntry.CONTENT_URI, row("feed_data", "[{\"id\":1}]"));
        Uri question = resolver.insert(ActivityFeedContract.TimelineQuestions.CONTENT_URI, row("question_data", "[{\"q\":2}]"));
        Uri docs = resolver.insert(ActivityFeedContract.TimelineDocVideos.CONTENT_URI, row("doc_video_data", "[{\"d\":3}]"));
        assertEquals("[{\"id\":1}]", read(feed, "feed_data"));
        assertEquals("[{\"q\":2}]", read(question, "question_data"));
        assertEquals("[{\"d\":3}]", read(docs, "doc_video_data"));

        // An update through a row's own URI reports exactly one row changed.
        assertEquals(1, resolver.update(feed, row("feed_data", "[]"), null, null));
        assertEquals("[]", read(feed, "feed_data"));
        assertEquals(1, resolver.delete(docs, null, null));
        assertNull(read(docs, "doc_video_data"));
        // Deleting the docs row leaves the question row in its separate table untouched.
        assertEquals("[{\"q\":2}]", read(question, "question_data"));
        // A nonexistent id deletes nothing and reports 0 instead of failing.
        assertEquals(0, resolver.delete(ContentUris.withAppendedId(ActivityFeedContract.TimelineQuestions.CONTENT_URI, 99), null, null));
    }

    @Test
    public void refusesRowsWithoutDataAndUnknownTables() {
        // A row without its table's data column is rejected on insert.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ActivityFeedContract.FeedEntry.CONTENT_URI, row("other", "x")));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ActivityFeedContract.TimelineQuestions.CONTENT_URI, new ContentValues()));
        ContentValues nullData = new ContentValues();
        nullData.putNull("feed_data");
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(ActivityFeedContract.FeedEntry.CONTENT_URI, nullData, null, null));
        // An update with no values at all changes nothing and reports 0 instead of throwing,
        // unlike an explicit null.
        assertEquals(0, resolver.update(ActivityFeedContract.FeedEntry.CONTENT_URI, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.withAppendedPath(ActivityFeedContract.contentUri, "unknown"), null, null, null, null));
    }
}
