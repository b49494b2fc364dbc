/*
 * Handles the marked-for-review response for TestCourseActivity. Both success and error bump the
 * activity's attemptCount, and the step that reaches exactly 2 posts PracticeLinksUpdater kind 2
 * to the UI thread.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

/**
 * Loads the questions marked for review for TestCourseActivity. Errors only count as a response,
 * so the view keeps its previous state.
 */
public final class MarkedQuestionsResolver2 extends ResponseResolver<MarkedForReviewResponse> {
    public final TestCourseActivity activity;

    /**
     * The first activity is kept for callbacks. The second is handed to ResponseResolver with the
     * tag "Test_MarkedForReview" and the given string.
     */
    public MarkedQuestionsResolver2(TestCourseActivity testCourseActivity, TestCourseActivity testCourseActivity2, String str) {
        super(testCourseActivity2, "Test_MarkedForReview", str);
        this.activity = testCourseActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
        TestCourseActivity testCourseActivity = this.activity;
        int i = testCourseActivity.attemptCount + 1;
        testCourseActivity.attemptCount = i;
        // The check is equality, so only the increment that lands on 2 posts the update; for
        // example, going from 1 to 2 posts it, but going from 2 to 3 does not.
        if (i == 2) {
            testCourseActivity.runOnUiThread(new com.payu.socketverification.socketclient.engineio.client.PracticeLinksUpdater(testCourseActivity, 2));
        }
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(MarkedForReviewResponse markedForReviewResponse) {
        TestCourseActivity testCourseActivity = this.activity;
        MarkedForReviewResponse markedForReviewResponse2 = markedForReviewResponse;
        // A null or empty response hides the marked-questions view and sets isLoaded to false, and
        // leaves the old markedForReview contents in place.
        if (markedForReviewResponse2 == null || markedForReviewResponse2.getMarkedQuestions().size() == 0) {
            testCourseActivity.isLoaded = false;
            testCourseActivity.binding.markedQuestionsView.setVisibility(View.GONE);
        } else {
            testCourseActivity.binding.markedQuestionsView.setVisibility(View.VISIBLE);
            // The list is cleared before addAll, so it holds only this response's questions, not
            // ones accumulated from earlier calls.
            testCourseActivity.markedForReview.clear();
            testCourseActivity.isLoaded = true;
            testCourseActivity.markedForReview.addAll(markedForReviewResponse2.getMarkedQuestions());
            testCourseActivity.binding.markedQuestionsView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MarkedQuestionsResolver2 markedQuestionsResolver2 = MarkedQuestionsResolver2.this;
                    Intent intent = new Intent(markedQuestionsResolver2.activity, TestActivity.class);
                    intent.putExtra("isForMarkedQuestions", true);
                    // The list is serialised when the view is clicked, not when the response
                    // arrives, so it carries whatever markedForReview holds at that moment.
                    intent.putExtra("markedQuesList", new Gson().toJson(markedQuestionsResolver2.activity.markedForReview));
                    markedQuestionsResolver2.activity.startActivity(intent);
                }
            });
        }
        // This runs on both branches of the response check, so an empty response still counts
        // towards the 2.
        int i = testCourseActivity.attemptCount + 1;
        testCourseActivity.attemptCount = i;
        if (i == 2) {
            testCourseActivity.runOnUiThread(new com.payu.socketverification.socketclient.engineio.client.PracticeLinksUpdater(testCourseActivity, 2));
        }
    }
}
