/*
 * Loads the questions marked for review into DynamicPopularTestActivity and advances a completion
 * counter, selectedIndex, on that activity. A non-empty result shows the label and wires it to
 * open TestActivity with the questions as JSON. Otherwise the label is hidden. Success and error
 * each raise the counter, and the screen's views are set up when it reaches 2.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

public final class MarkedReviewResolver extends ResponseResolver<MarkedForReviewResponse> {

    public final DynamicPopularTestActivity activity;

    public MarkedReviewResolver(DynamicPopularTestActivity activity, DynamicPopularTestActivity hostActivity, String quizId) {
        super(hostActivity, "Test_MarkedForReview", quizId);
        this.activity = activity;
    }

    @Override
    public void success(MarkedForReviewResponse markedForReviewResponse) {
        DynamicPopularTestActivity activity1 = activity;
        // Any non-null response must carry a non-null question list, because size() is called on
        // it.
        if(markedForReviewResponse != null && markedForReviewResponse.getQuestions().size() != 0) {
            ((TextView) activity1.binding.tvMarkedForReview).setVisibility(View.VISIBLE);
            activity1.markedQuestions.clear();
            activity1.markedQuestions.addAll(markedForReviewResponse.getQuestions());
            // isLoading records whether marked questions were found: true here and false in the
            // else branch.
            activity1.isLoading = true;
            ((TextView) activity1.binding.tvMarkedForReview).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(activity, TestActivity.class);
                    intent.putExtra("isForMarkedQuestions", true);
                    // The list is turned into JSON with Gson at tap time, not load time, so it
                    // sends whatever markedQuestions holds at that moment.
                    intent.putExtra("markedQuesList", new Gson().toJson(activity.markedQuestions));
                    activity.startActivity(intent);
                }
            });
        } else {
            activity1.isLoading = false;
            ((TextView) activity1.binding.tvMarkedForReview).setVisibility(View.GONE);
        }
        int i = activity1.selectedIndex + 1;
        activity1.selectedIndex = i;
        // Only the increment that makes the count exactly 2 runs DynamicPopularTestViewsRunnable.
        // A later step to 3 does not run it again.
        if (i == 2)
            activity1.runOnUiThread(new DynamicPopularTestViewsRunnable(activity1));
    }

    @Override
    public final void onError(APIError error) {
        DynamicPopularTestActivity activity1 = activity;
        // Errors still count toward the total, so a failed request does not hold back the view
        // setup.
        int i = activity1.selectedIndex + 1;
        activity1.selectedIndex = i;
        if (i == 2)
            activity1.runOnUiThread(new DynamicPopularTestViewsRunnable(activity1));
    }
}
