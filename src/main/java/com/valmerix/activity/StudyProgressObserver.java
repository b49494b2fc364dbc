/*
 * RxJava observer that turns daily study records into capped minute values in the activity's
 * shared dateMap. When the stream ends, it refreshes the existing adapter during a page load, and
 * otherwise builds a new adapter for the study history list. onError and onComplete run the same
 * code, so a failed stream still shows whatever dates were collected before the failure.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.StudyParentAdapter;
import com.valmerix.datamodels.StreakDay;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class StudyProgressObserver implements Observer {
    public final StudyActivity studyActivity;

    public StudyProgressObserver(StudyActivity studyActivity) {
        this.studyActivity = studyActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object response) {
        // The item must be an ArrayList of StreakDay, and a null list adds nothing to the map.
        ArrayList<StreakDay> interactiveData = (ArrayList<StreakDay>) response;
        if (interactiveData == null) return;

        for (StreakDay s : interactiveData) {
            StudyActivity activity = this.studyActivity;
            HashMap<String, Integer> dateMap = activity.dateMap;
            Date date = new Date();
            // If the date fails to parse, the current date is used instead, so that record is
            // stored under today.
            try {
                date = activity.apiDateFormat.parse(s.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String day = activity.dayMonthYearFormat.format(date);
            String timeSpent = s.getTimeSpent();
            int studyTime;
            if (!TextUtils.isEmpty(timeSpent)) {
                // Integer division by 60 applies, so "150" gives 2, and non-numeric text throws
                // NumberFormatException.
                studyTime = Integer.parseInt(timeSpent) / 60;
            } else {
                studyTime = 0;
            }
            // values above 10 are shown as 10
            if (studyTime > 10) {
                studyTime = 10;
            }
            // A repeated day overwrites the earlier value in the map.
            dateMap.put(day, studyTime);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        StudyActivity activity = this.studyActivity;
        // During a page load the adapter already holds the shared lists, so a refresh is enough,
        // and clearing the flag allows the next page request.
        if (activity.isLoading) {
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            activity.isLoading = false;
            return;
        }
        // When no load is in progress, a new adapter is built over the current items, the date map
        // and the hasMorePages flag.
        activity.adapter = new StudyParentAdapter(activity, activity.studyItems, activity.dateMap, activity.analytics, studyActivity.hasMorePages);
        StudyActivity activity2 = this.studyActivity;
        // PREVENT_WHEN_EMPTY delays restoring the scroll state until the adapter has items.
        activity2.adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        ((RecyclerView) activity2.binding.rvStudyHistory).setAdapter(activity2.adapter);
    }

    @Override
    public void onComplete() {
        StudyActivity activity = this.studyActivity;
        if (activity.isLoading) {
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            activity.isLoading = false;
            return;
        }
        activity.adapter = new StudyParentAdapter(activity, activity.studyItems, activity.dateMap, activity.analytics, studyActivity.hasMorePages);
        StudyActivity activity2 = this.studyActivity;
        activity2.adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        ((RecyclerView) activity2.binding.rvStudyHistory).setAdapter(activity2.adapter);
    }
}
