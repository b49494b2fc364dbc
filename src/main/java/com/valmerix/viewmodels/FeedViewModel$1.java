/*
 * Job that reads every cached activity-feed row from the content provider and decodes each row's
 * feed_data JSON array with Gson. It merges all the items into one list, which it posts to the
 * view model's feedItems. postValue lets run execute on any thread. A null context does nothing,
 * and a null cursor or zero rows posts null.
 */
package com.valmerix.viewmodels;

import android.content.Context;
import android.database.Cursor;

import com.valmerix.datamodels.FeedItem;
import com.valmerix.sqlite.ActivityFeedContract;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class FeedViewModel$1 implements Runnable {
    public final FeedViewModel feedViewModel;
    public final Context context;

    public FeedViewModel$1(final FeedViewModel feedViewModel, final Context context) {
        super();
        this.feedViewModel = feedViewModel;
        this.context = context;
    }
    
    @Override
    public final void run() {
        final String[] projection = { "_id", "feed_data" };
        if (this.context != null) {
            final Cursor query = this.context.getContentResolver().query(ActivityFeedContract.ActivityFeedOffline.contentUri, projection, null, null, (String)null);
            if (query != null && query.getCount() >= 1) {
                final ArrayList<FeedItem> list = new ArrayList<FeedItem>();
                try {
                    while (query.moveToNext()) {
                        final String string = query.getString(query.getColumnIndex("feed_data"));
                        list.addAll((ArrayList) new Gson().fromJson(string, new FeedViewModel$1$1().getType()));
                    }
                } finally {
                    // The finally block closes the cursor even when decoding one row throws. In
                    // that case the exception escapes and nothing is posted.
                    query.close();
                }
                this.feedViewModel.feedItems.postValue(list);
            }
            else {
                this.feedViewModel.feedItems.postValue(null);
            }
            // For a non-null cursor with no rows, this is the only close.
            if (query != null && !query.isClosed()) {
                query.close();
            }
        }
    }
}
