/*
 * Receives the incorrect-question count for TestCourseActivity and records in hasLoaded whether
 * such questions exist. Success and failure both increment the activity's shared attemptCount.
 * Whichever reply brings it to 2 posts PracticeLinksUpdater to the UI thread, so the update waits
 * for two replies.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.InCorrectQuestionCountModel;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class InCorrectCountResolver2 extends ResponseResolver<InCorrectQuestionCountModel> {
    public final TestCourseActivity activity;

    public InCorrectCountResolver2(TestCourseActivity activity, TestCourseActivity activity1, String endpoint) {
        super(activity1, "Test_InCorrectQuesCount", endpoint);
        this.activity = activity;
    }

    @Override
    public final void onError(final APIError error) {
        // A failed request still counts as a response, so the marked-questions row still shows.
        activity .attemptCount += 1;
        // Compared with ==, so only the second reply triggers the update and a third would not
        // post it again.
        if ( activity .attemptCount == 2) {
             activity .runOnUiThread(new com.payu.socketverification.socketclient.engineio.client.PracticeLinksUpdater( activity , 2));
        }
    }

    @Override
    public void success(final InCorrectQuestionCountModel model) {

        // A null model hides the view and returns without incrementing attemptCount, so this reply
        // never counts toward the 2.
        if (model == null) {
            activity .binding .incorrectQuestionsView.setVisibility(View.GONE);
            return;
        }
        this. activity.hasLoaded = model.getHasQues();
        activity .attemptCount += 1;
        if ( activity .attemptCount == 2) {
             activity .runOnUiThread(new com.payu.socketverification.socketclient.engineio.client.PracticeLinksUpdater( activity , 2));
        }
    }
}
