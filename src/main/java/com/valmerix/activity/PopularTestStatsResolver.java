/*
 * Fetches practice stats for DynamicPopularTestActivity. On success it copies the practice count
 * into the static AppConstants.selectedPosition and logs an ad-view event, and errors leave both
 * untouched.
 */
package com.valmerix.activity;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.PracticeStats;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PopularTestStatsResolver extends ResponseResolver<PracticeStats> {
    public final DynamicPopularTestActivity activity;

    public PopularTestStatsResolver(DynamicPopularTestActivity dynamicPopularTestActivity, DynamicPopularTestActivity dynamicPopularTestActivity2, String str) {
        super(dynamicPopularTestActivity2, false, false, "quizResultPracticeStats", str);
        this.activity = dynamicPopularTestActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
        aPIError.getClass();
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(PracticeStats practiceStats) {
        practiceStats.getPracticeCount();
        // selectedPosition is a static field, so every reader in the process sees this count until
        // something else overwrites it.
        AppConstants.selectedPosition = practiceStats.getPracticeCount();
        this.activity.firebaseAnalytics.logEvent("DynamicTest_unlimited_dyna_test_ad_view", null);
    }
}
