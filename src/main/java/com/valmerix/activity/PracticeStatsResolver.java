/*
 * API response handler for practice stats that stores the practice count in the shared
 * AppConstants.selectedPosition field and logs an ad-view event on the test activity. Errors are
 * ignored.
 */
package com.valmerix.activity;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.PracticeStats;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PracticeStatsResolver extends ResponseResolver<PracticeStats> {

    public final TestCourseActivity activity;

    public PracticeStatsResolver(TestCourseActivity activity, TestCourseActivity activity2, String str) {
        // The second activity goes to the base resolver with the request name
        // quizResultPracticeStats, and the first activity is kept for analytics.
        super(activity2, false, false, "quizResultPracticeStats", str);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(PracticeStats practiceStats) {
        practiceStats.getPracticeCount();
        AppConstants.selectedPosition = practiceStats.getPracticeCount();
        TestCourseActivity activity = this.activity;
        activity.analytics.logEvent("DynamicTest_unlimited_dyna_test_ad_view", null);
    }
}
