/*
 * Takes the one-time-attempt check for a quiz from CourseContentAdapter and opens the next screen.
 * A quiz not yet attempted goes to TestModeChooseActivity, and an attempted one goes straight to
 * TestActivity. The secondAttempt extra is the inverse of isAttempted, so it is true on the
 * mode-choice path and false on the test path. Nothing happens when the owner's activity is null
 * or the request fails.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestModeChooseActivity;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CheckOneTimeAttemptResolver extends ResponseResolver<OneTimeAttemptResponse> {
    public final CourseContentAdapter owner;
    public final String quizGuid;
    public final String courseId;
    public final String subCourseId;
    public final String quizId;

    public CheckOneTimeAttemptResolver(CourseContentAdapter owner, FragmentActivity a, String msg, String quizGuid, String courseId, String subCourseId, String quizId) {
        super(a, true, true, "CheckOneTimeAttempt", msg);
        this.owner = owner;
        this.quizGuid = quizGuid;
        this.courseId = courseId;
        this.subCourseId = subCourseId;
        this.quizId = quizId;
    }

    @Override
    public void success(OneTimeAttemptResponse oneTimeAttemptResponse) {
        if (owner.activity == null) return;
        Class cls;
        Bundle bundle;
        if (!oneTimeAttemptResponse.isAttempted()) {
            bundle = new Bundle();
            bundle.putString("quizGuid", quizGuid);
            bundle.putString("quizId", quizId);
            bundle.putString("courseId", courseId);
            bundle.putString("subCourseId", subCourseId);
            bundle.putBoolean("secondAttempt", !oneTimeAttemptResponse.isAttempted());

            cls = TestModeChooseActivity.class;
        }
        else {
            // This path builds its bundle with bundleOf and carries no quizId, only quizGuid,
            // courseId and subCourseId.
            bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quizGuid", quizGuid), new kotlin.Pair<>("courseId", courseId));
            bundle.putString("subCourseId", subCourseId);
            bundle.putBoolean("secondAttempt", !oneTimeAttemptResponse.isAttempted());

            cls = TestActivity.class;
        }
        Intent intent = new Intent(owner.activity, cls);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }

    @Override
    public final void onError(APIError err) {
    }
}
