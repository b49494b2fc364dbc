/*
 * Fills the course list of JoinNewCourseActivity from one search result. The explore adapter is
 * pointed at the activity's courseList, so the list contents are replaced in place and the adapter
 * is then told to redraw.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valmerix.adapter.ExploreCourseAdapter;
import com.valmerix.datamodels.SearchResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows search results in the explore list or an empty state. onError hides the placeholder and
 * loader and shows a short message.
 */
public final class JoinCourseObserver implements Observer<SearchResponse> {
    /**
     * Supplies the bindings, courseList and adapter that each callback updates.
     */
    public final JoinNewCourseActivity activity;

    public JoinCourseObserver(JoinNewCourseActivity joinNewCourseActivity) {
        this.activity = joinNewCourseActivity;
    }

    /**
     * Neither the course list nor the empty-state views are touched here, so any earlier results
     * stay on screen.
     */
    @Override
    public final void onError(Throwable throwable) {
        throwable.getMessage();
        ((LinearLayout) this.activity.binding.placeholderLayout.llRoot).setVisibility(View.GONE);
        this.activity.binding.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Unable to load courses", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNext(SearchResponse searchResponse) {
        // getCourses() is dereferenced before any check, so every response must carry a non-null
        // course list, even if it is empty.
        searchResponse.getCourses().size();
        // The placeholder, loader and empty layout are all hidden first, so each branch starts
        // from the same state. The empty branch then shows only the image and text again.
        JoinNewCourseActivity activity1 = this.activity;
        ((LinearLayout) activity1.binding.placeholderLayout.llRoot).setVisibility(View.GONE);
        activity1.binding.loadingView.setVisibility(View.GONE);
        ((RelativeLayout) activity1.binding.emptyLayout.rlEmpty).setVisibility(View.GONE);
        if (searchResponse.getCourses().size() != 0) {
            activity1.courseList.size();
            // clear followed by addAll keeps the same list instance that the adapter receives. For
            // example, an old 3-item list and a 5-course result leave 5 items.
            activity1.courseList.clear();
            activity1.courseList.addAll(searchResponse.getCourses());
            activity1.courseList.size();
            ExploreCourseAdapter exploreCourseAdapter = activity1.v;
            exploreCourseAdapter.courses = activity1.courseList;
            exploreCourseAdapter.notifyDataSetChanged();
            return;
        }
        // The list is emptied on zero results as well, so courses from an earlier search disappear
        // once notifyDataSetChanged runs.
        activity1.courseList.clear();
        ExploreCourseAdapter exploreCourseAdapter2 = activity1.v;
        exploreCourseAdapter2.courses = activity1.courseList;
        exploreCourseAdapter2.notifyDataSetChanged();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity1.binding.emptyLayout.ivEmpty.getLayoutParams();
        // The top margin comes from the _210sdp dimension, converted to pixels and cut to an int,
        // and it moves the empty-state image down before it is shown.
        marginLayoutParams.topMargin = (int) activity1.getResources().getDimension(com.intuit.sdp.R.dimen._210sdp);
        activity1.binding.emptyLayout.ivEmpty.setLayoutParams(marginLayoutParams);
        activity1.binding.emptyLayout.ivEmpty.setVisibility(View.VISIBLE);
        activity1.binding.emptyLayout.tvEmpty.setText("No Courses Found");
        activity1.binding.emptyLayout.tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * onComplete and onSubscribe do nothing, and the Disposable is not kept.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }
}
