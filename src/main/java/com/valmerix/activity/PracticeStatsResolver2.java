/*
 * Response handler for the quiz-result practice stats request. On success it stores the free test
 * count in the activity's testCountHint, shows the free-tests line and the ad container, and logs
 * an ad-view event. Errors are ignored.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.valmerix.datamodels.PracticeStats;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PracticeStatsResolver2 extends ResponseResolver<PracticeStats> {
    public final DynamicTestActivity activity;

    public PracticeStatsResolver2(DynamicTestActivity activity, DynamicTestActivity context, String params) {
        super(context, true, true, "quizResultPracticeStats", params);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(PracticeStats practiceStats) {
        int keys = practiceStats.getFreeTestsCount();
        DynamicTestActivity activity = this.activity;
        activity.testCountHint = keys;
        activity.binding.tvFreeTests.setVisibility(View.VISIBLE);
        activity.firebaseAnalytics.logEvent("DynamicTest_unlimited_dyna_test_ad_view", null);
        // A positive count is placed in front of the free_practice_tests string, so 3 gives "3"
        // followed by that text. Zero or a negative count uses the fixed free_0_practice_tests
        // text.
        if (activity.testCountHint > 0) {
            activity.binding.tvFreeTests.setText(activity.testCountHint + activity.getString(com.valmerix.StringRes.free_practice_tests));
        } else {
            activity.binding.tvFreeTests.setText(com.valmerix.StringRes.free_0_practice_tests);
        }
        activity.binding.tvGetUnlimited.setText(com.valmerix.StringRes.get_unlimited_tests);
        ((LinearLayout) activity.binding.adContainer).setVisibility(View.VISIBLE);
    }
}
