/*
 * Runnable that stores a list of feed items as Gson JSON in one offline row with id "1" through
 * the ActivityFeedContract content URI, replacing any row already there. DiscussFeedFragment
 * starts it on a new thread after showing a page.
 */
package com.valmerix.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.valmerix.sqlite.ActivityFeedContract;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class FeedSaveTask implements Runnable {
    public final DiscussFeedFragment fragment;
    public final ArrayList feedItems;

    public FeedSaveTask(DiscussFeedFragment fragment, ArrayList feedItems) {
        this.fragment = fragment;
        this.feedItems = feedItems;
    }

    @Override
    public void run() {
        String json = new Gson().toJson(feedItems);
        final String feed_id = "1";
        ContentValues values = new ContentValues();
        values.put("_id", feed_id);
        values.put("feed_data", json);
        Uri selectedUri = Uri.withAppendedPath(ActivityFeedContract.ActivityFeedOffline.contentUri, feed_id);
        String[] projection = new String[]{
                "feed_data"
        };
        Cursor cursor = fragment.getActivity().getContentResolver().query(selectedUri, projection, null, null, null);
        // A null cursor or no rows means the row is inserted; otherwise the row at the id URI is
        // updated. Each save overwrites the last, so only the latest list is kept.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            fragment.getActivity().getContentResolver().insert(ActivityFeedContract.ActivityFeedOffline.contentUri, values);
        } else {
            cursor.close();
            fragment.getActivity().getContentResolver().update(selectedUri, values, null, null);
        }
    }
}
