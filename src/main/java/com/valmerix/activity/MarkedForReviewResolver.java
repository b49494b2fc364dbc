/*
 * Fills the marked-for-review screen from the server's list of questions. Both the error and
 * success paths first hide the loading shimmer. An error shows either the offline layout or the
 * error text. A reply with questions replaces the activity's list, shows or hides a "more" section
 * and refreshes the adapter. A null or empty reply shows a placeholder whose action button goes to
 * the shared empty-state handler.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.NoDataPlaceholderBinding;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class MarkedForReviewResolver extends ResponseResolver<MarkedForReviewResponse> {
    public final MarkedForReviewActivity activity;

    public MarkedForReviewResolver(MarkedForReviewActivity markedForReviewActivity, MarkedForReviewActivity markedForReviewActivity2, String str) {
        super(markedForReviewActivity2, "Test_MarkedForReview", str);
        activity = markedForReviewActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
        MarkedForReviewActivity markedForReviewActivity = activity;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) markedForReviewActivity.binding.shimmerLayout;
        CommonUtil.Companion.hideShimmer(shimmerFrameLayout);
        // A network error keeps the earlier placeholder text and only shows the offline layout.
        if (aPIError.isNetworkError()) {
            markedForReviewActivity.noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A null message is shown as empty text.
        markedForReviewActivity.placeholderText.setText(aPIError.getMessage() != null ? aPIError.getMessage() : "");
        markedForReviewActivity.noInternetLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(MarkedForReviewResponse markedForReviewResponse) {
        MarkedForReviewActivity markedForReviewActivity = activity;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) markedForReviewActivity.binding.shimmerLayout;
        CommonUtil.Companion.hideShimmer(shimmerFrameLayout);
        ((RecyclerView) markedForReviewActivity.binding.recyclerView).setVisibility(View.VISIBLE);
        // A null reply and a reply with zero questions both lead to the placeholder.
        if (markedForReviewResponse == null || markedForReviewResponse.getQuestions().size() == 0) {
            ((NoDataPlaceholderBinding) markedForReviewActivity.binding.ivIm2).rootView.setVisibility(View.VISIBLE);
            ((NoDataPlaceholderBinding) markedForReviewActivity.binding.ivIm2).tvAttemptTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MarkedForReviewActivity markedForReviewActivity2 = MarkedForReviewResolver.this.activity;
                    // Reads the activity at click time and passes its prefs to the shared
                    // empty-state handler.
                    CommonUtil.onEmptyStateClick(markedForReviewActivity2, markedForReviewActivity2.prefs);
                }
            });
            return;
        }
        markedForReviewActivity.binding.contentView.setVisibility(View.VISIBLE);
        // The list object is kept and its contents replaced before notifyDataSetChanged.
        markedForReviewActivity.markedQuestions.clear();
        markedForReviewActivity.markedQuestions.addAll(markedForReviewResponse.getQuestions());
        // More than five questions shows the more section; for example, 6 questions show it and
        // exactly 5 hide it.
        if (markedForReviewActivity.markedQuestions.size() > 5) {
            ((RelativeLayout) markedForReviewActivity.binding.moreLayout).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) markedForReviewActivity.binding.moreLayout).setVisibility(View.GONE);
        }
        markedForReviewActivity.questionAdapter.notifyDataSetChanged();
    }
}
