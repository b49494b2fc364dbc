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

/** Offline pages and discussion lists: rows found by content_id / list_name, required columns enforced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentPageProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private String read(Uri uri, String column) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    @Test
    public void keepsPagesByContentIdAndListsByName() {
        ContentValues page = new ContentValues();
        page.put("content_id", "9001");
        page.put("content_page_data", "<p>Newton</p>");
        assertNotNull(resolver.insert(ContentPageContract.ContentPageOffline.contentUri, page));
        assertEquals("<p>Newton</p>", read(Uri.withAppendedPath(ContentPageContract.ContentPageOffline.contentUri, "9001"), "content_page_data"));

        ContentValues list = new ContentValues();
        list.put("list_name", "recent");
        list.put("list_data", "[1,2]");
        resolver.insert(ContentPageContract.DiscussOffline.contentUri, list);
        ContentValues newer = new ContentValues();
        newer.put("list_data", "[3]");
        assertEquals(1, resolver.update(Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, "recent"), newer, null, null));
        assertEquals("[3]", read(Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, "recent"), "list_data"));
    }

    @Test
    public void refusesAPageWithoutData() {
        ContentValues page = new ContentValues();
        page.put("content_id", "1");
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(ContentPageContract.ContentPageOffline.contentUri, page));
    }
}
