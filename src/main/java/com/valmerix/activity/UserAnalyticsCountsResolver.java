/*
 * Handles the response that fetches user analytics counts for RecommendedCourseActivity. Success
 * hides the placeholder. Non-null counts are both handed to a BackgroundTask on a new thread and
 * shown on screen, and these run concurrently. An error reveals the error layout and leaves the
 * placeholder as it was.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserAnalyticsCountsResolver extends ResponseResolver<UserAnalyticsCounts> {
    public final RecommendedCourseActivity activity;

    public UserAnalyticsCountsResolver(RecommendedCourseActivity recommendedCourseActivity, RecommendedCourseActivity context, String ct) {
        super(context, "GetUserAnalyticsCounts", ct);
        this.activity = recommendedCourseActivity;
    }

    @Override
    public final void onError(APIError error) {
        this.activity.binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void success(UserAnalyticsCounts userAnalyticsCounts) {
        // The placeholder is hidden even when the counts are null, in which case nothing else is
        // shown.
        this.activity.binding.placeholder.rlPlaceholder.setVisibility(View.GONE);
        if(userAnalyticsCounts != null) {
            new Thread(new androidx.appcompat.app.BackgroundTask(9, this, userAnalyticsCounts)).start();
            this.activity.showAnalyticsCounts(userAnalyticsCounts);
        }
    }
}
