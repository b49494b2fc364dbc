/*
 * AndroidViewModel that owns the feedItems LiveData. The Runnable returned by fetchFeedItems fills
 * it from the offline feed cache. It starts unset and receives null when the cache holds no rows.
 */
package com.valmerix.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.FeedItem;

import java.util.ArrayList;

public class FeedViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<FeedItem>> feedItems;

    public FeedViewModel(Application application) {
        super(application);
        feedItems = new MutableLiveData<>();
    }

    /** The cached-feed load (FeedViewModel$1) for a background handler to run. */
    public Runnable fetchFeedItems(android.content.Context context) {
        return new FeedViewModel$1(this, context);
    }
}
