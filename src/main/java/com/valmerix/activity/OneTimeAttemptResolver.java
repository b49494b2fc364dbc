/*
 * Once the one-time-attempt check returns, builds a Bundle of quiz, sub-course and source details
 * and starts TestActivity with it as extras. It then finishes the instructions screen so that Back
 * does not return there.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class OneTimeAttemptResolver extends
        ResponseResolver<OneTimeAttemptResponse> {

    public final TestInstructionsActivity activity;

    public OneTimeAttemptResolver(TestInstructionsActivity activity,
                           Activity hostActivity, String quizId) {
        super(hostActivity, true, true, "CheckOneTimeAttempt", quizId);
        this.activity = activity;
    }

    @Override
    public void success(OneTimeAttemptResponse oneTimeAttemptResponse) {
        TestInstructionsActivity activity1 = activity;
        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(activity1.firebaseAnalytics, "TestScr_practice_popup_attempt_again", null);
        bundle.putString("quizGuid", activity1.quiz.getQuizGuid());
        bundle.putString("courseId", activity1.quiz.getCourseId());

        String sc;
        // The activity's own subCourseId is used unless it is empty or "0". For example, "0" falls
        // back to the quiz's sub-course id, while "12" is used as is.
        if (!TextUtils.isEmpty(this.activity.subCourseId) && !this.activity.subCourseId.equalsIgnoreCase("0")) {
            sc = this.activity.subCourseId;
        } else {
            sc = this.activity.quiz.getSubCourseId();
        }
        bundle.putString("subCourseId", sc);
        // secondAttempt is the inverse of the server's isFirstAttempt flag: a first attempt gives
        // false.
        bundle.putBoolean("secondAttempt", !oneTimeAttemptResponse.isFirstAttempt());
        bundle.putInt("sourceType", this.activity.sourceType);
        bundle.putString("sourceId", this.activity.sourceId);
        bundle.putBoolean("isShowFlashCard", this.activity.isShowFlashCard);

        Intent intent = new Intent(activity1, TestActivity.class);
        intent.putExtras(bundle);
        activity1.startActivity(intent);
        activity1.finish();
    }

    @Override
    public final void onError(APIError error) {

    }
}
