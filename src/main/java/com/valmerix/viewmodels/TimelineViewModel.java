/*
 * Loads cached timeline entries from the local content provider on demand. loadQuestions decodes
 * every row's question_data JSON array with Gson and merges all the rows into one list, which it
 * sets on questions and returns. The query runs on the calling thread and setValue needs the main
 * thread, so loadQuestions must be called there.
 */
package com.valmerix.viewmodels;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.FeedItem;
import com.valmerix.sqlite.ActivityFeedContract;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class TimelineViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<FeedItem>> questions;
    public final FragmentActivity activity;

    public TimelineViewModel(FragmentActivity activity) {
        this.activity = activity;
        new MutableLiveData<>();
        questions = new MutableLiveData<>();
    }

    /** The loaded timeline list (questions), under the name its one-shot observer detaches from. */
    public final MutableLiveData<ArrayList<FeedItem>> getTimelineList() { return questions; }

    public final MutableLiveData<ArrayList<FeedItem>> loadQuestions() {
        String[] projection = new String[] { "_id", "question_data" };
        Cursor query = this.activity.getContentResolver().query(ActivityFeedContract.TimelineQuestions.contentUri, projection, (String) null, (String[]) null, (String) null);
        if (query != null && query.getCount() >= 1) {
            ArrayList<FeedItem> arrayList = new ArrayList<>();
            try {
                while (query.moveToNext()) {
                    // Each row holds a whole array, so rows of 3 and 4 items give one list of 7,
                    // in cursor order.
                    arrayList.addAll((ArrayList) new Gson().fromJson(query.getString(query.getColumnIndex("question_data")), new TimelineViewModel$2().getType()));
                }
            } finally {
                query.close();
            }
            questions.setValue(arrayList);
            return questions;
        } else {
            if (query != null) {
                query.close();
            }
            // A null cursor or zero rows sets null, so observers are notified instead of left
            // waiting.
            questions.setValue(null);
        }
        return questions;
    }
}
