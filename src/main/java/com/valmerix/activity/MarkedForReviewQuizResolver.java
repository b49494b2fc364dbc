/*
 * Fills the marked-for-review screen from the server reply. Both outcomes first hide the shimmer
 * placeholder. An error puts its message in the placeholder text. A success shows the list, then
 * either appends the returned questions and refreshes the adapter or reveals the empty layout.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class MarkedForReviewQuizResolver extends ResponseResolver<MarkedForReviewResponse> {
    public final MarkedForReviewActivity activity;

    /**
     * activity2 is the screen that gets updated; activity goes only to the base resolver along
     * with the event name and str.
     */
    public MarkedForReviewQuizResolver(MarkedForReviewActivity activity2, Activity activity, String str) {
        super(activity, "Test_MarkedForReview_Quiz", str);
        this.activity = activity2;
    }


    @Override
    public final void onError(APIError aPIError) {
        CommonUtil.Companion.hideShimmer((ShimmerFrameLayout) activity.binding.shimmerLayout);
        activity.placeholderText.setText(aPIError.getErrorMessage());
    }


    @Override
    public void success(MarkedForReviewResponse markedForReviewResponse) {
        MarkedForReviewActivity activity2 = activity;
        CommonUtil.Companion.hideShimmer((ShimmerFrameLayout) activity2.binding.shimmerLayout);
        ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);
        // A null reply and an empty question list both end at the empty layout, while the recycler
        // view stays visible behind it.
        if (markedForReviewResponse != null && markedForReviewResponse.getQuestionList().size() != 0) {
            ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.GONE);
            // Questions are appended rather than replaced, so each further successful reply adds
            // to what is already listed.
            activity.markedQuestions.addAll(markedForReviewResponse.getQuestionList());
            activity.questionAdapter.notifyDataSetChanged();
            return;
        }
        ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
    }
}
