/*
 * Handles the result of a recommendations request by switching layouts on a
 * RecommendedTestFragment's binding. On success the placeholder is hidden and either the empty
 * state or a results list is shown. On error the loading view and spinner are hidden, and either
 * the no-internet view or the error message appears. The callback reads and writes the fragment's
 * binding and popularTests list directly, so it relies on that binding being non-null when a
 * result arrives.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.util.ProgressWheel;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.DispatchingItemClickListener;
import com.valmerix.adapter.TestAdapter;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.Objects;

public final class RecommendationsCallback extends ResponseResolver<RecommendationsResponse> {
    public final RecommendedTestFragment fragment;

    public RecommendationsCallback(
            RecommendedTestFragment fragment,
            FragmentActivity activity,
            String url) {
        super(activity, "Recommendations", url);
        this.fragment = fragment;
    }

    @Override
    public void success(RecommendationsResponse recommendationsResponse) {
        Objects.toString(recommendationsResponse.getList());
        ((View) fragment.binding.placeholderBinding.contentLayout).setVisibility(View.GONE);
        // A null list and an empty list are treated alike: the results and bottom bars are hidden
        // and only the empty state is shown.
        if (recommendationsResponse.getList() == null || recommendationsResponse.getList().size() == 0) {
            fragment.binding.resultsLayout.setVisibility(View.GONE);
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            fragment.binding.loadingLayout.setVisibility(View.GONE);
            fragment.binding.bottomLayout.setVisibility(View.GONE);
        } else {
            // Items are appended, not replaced, so a second successful response for the same
            // fragment adds to what popularTests already holds.
            fragment.popularTests.addAll(recommendationsResponse.getList());
            fragment.binding.resultsLayout.setVisibility(View.VISIBLE);
            fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
            fragment.binding.loadingLayout.setVisibility(View.GONE);
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid
            // out in reverse order.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.getActivity(), 1, false);
            fragment.binding.recyclerView.setLayoutManager(mLayoutManager);
            // The adapter gets the response's list itself, while the click listener gets this
            // callback, the whole response and the value 1.
            TestAdapter adapter = new TestAdapter(
                    fragment.activity,
                    recommendationsResponse.getList(),
                    new DispatchingItemClickListener(this, recommendationsResponse, 1));
            fragment.binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onError(APIError error) {
        fragment.binding.loadingLayout.setVisibility(View.GONE);
        // A network failure shows the no-internet view; any other failure puts the error message
        // into the placeholder text and keeps that view hidden.
        if (error.isNetworkError()) {
            fragment.binding.placeholderBinding.noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.placeholderBinding.placeholderText.setText(error.getMessage());
            fragment.binding.placeholderBinding.noInternetLayout.setVisibility(View.GONE);
        }
        ((ProgressWheel) fragment.binding.placeholderBinding.progressBar).stopSpinning();
        fragment.binding.placeholderBinding.progressBar.setVisibility(View.GONE);
    }
}
