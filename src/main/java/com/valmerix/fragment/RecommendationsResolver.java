/*
 * Handles the "Recommendations_Old" API call for RecommendedTestFragment. On error it hides the
 * loading layout. On a non-empty test list it reveals the content and recommendations sections and
 * fills the recycler view with a TestAdapter. An empty or null list hides only the recommendations
 * section.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.adapter.TestAdapter;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RecommendationsResolver extends ResponseResolver<RecommendationsResponse> {
    public final RecommendedTestFragment recommendationsFragment;
    public RecommendationsResolver(RecommendedTestFragment recommendationsFragment, FragmentActivity activity, String token) {
        super(activity, "Recommendations_Old", token);
        this.recommendationsFragment = recommendationsFragment;
    }

    @Override
    public final void onError(APIError error) {
        ((LinearLayout) this.recommendationsFragment.binding.loadingLayout).setVisibility(View.GONE);
    }

    @Override
    public void success(RecommendationsResponse recommendationsResponse) {
        // A null list and a zero-size list are treated the same. This early return comes before
        // the loading layout is hidden, so that layout keeps whatever visibility it had.
        if (recommendationsResponse.getTests() == null || recommendationsResponse.getTests().size() == 0) {
            ((LinearLayout) this.recommendationsFragment.binding.recommendationsLayout).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) this.recommendationsFragment.binding.loadingLayout).setVisibility(View.GONE);
        ((LinearLayout) this.recommendationsFragment.binding.contentLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) this.recommendationsFragment.binding.recommendationsLayout).setVisibility(View.VISIBLE);
        // The layout manager is set before the adapter is attached to the recycler view.
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, this.recommendationsFragment.binding.recyclerView);
        // The adapter gets the fragment's activity and the test list. Its click listener keeps
        // this resolver and the full response.
        this.recommendationsFragment.binding.recyclerView.setAdapter(new TestAdapter(this.recommendationsFragment.activity, recommendationsResponse.getTests(), new SelectionClickListener(0, this, recommendationsResponse)
        ));
    }
}
