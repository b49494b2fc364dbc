/*
 * Takes the user analytics counts response for RecommendedDocActivity and writes it straight into
 * that activity's public fields and view binding. A successful result hides the progress layout,
 * copies the counts that are set, and then either refreshes the header or hides the counts row. An
 * error only hides the counts row.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class AnalyticsCountsResolver extends ResponseResolver<UserAnalyticsCounts> {
    public final RecommendedDocActivity activity;

    /**
     * held is the activity whose fields and views get updated; context only goes to the
     * superclass, together with the request name and the from tag.
     */
    public AnalyticsCountsResolver(RecommendedDocActivity held, RecommendedDocActivity context, String from) {
        super(context, "GetUserAnalyticsCounts", from);
        this.activity = held;
    }

    @Override
    public void success(UserAnalyticsCounts analyticsCounts) {
        ((RelativeLayout) activity.binding.progressBinding.layoutPB).setVisibility(View.GONE);
        if (analyticsCounts != null) {
            // The primary count is the docs viewed, the secondary the videos viewed, the text the
            // tests attempted and the total the learning time. A zero leaves the activity's
            // previous value in place.
            if (analyticsCounts.getPrimaryCount() != 0) {
                activity.docsViewedCount = analyticsCounts.getPrimaryCount();
            }
            if (analyticsCounts.getSecondaryCount() != 0) {
                activity.videosViewedCount = analyticsCounts.getSecondaryCount();
            }
            if (analyticsCounts.getCountText() != null) {
                // countText must hold a plain integer, or Integer.parseInt throws
                // NumberFormatException out of success.
                activity.testsAttemptedCount = Integer.parseInt(analyticsCounts.getCountText());
            }
            // Only a non-zero total shows the counts. With counts 5, 0, "3" and total 0, the docs
            // and tests fields become 5 and 3, but the counts row is hidden.
            if (analyticsCounts.getTotalCount() != 0) {
                activity.totalLearningTime = analyticsCounts.getTotalCount();
                // INVISIBLE keeps the placeholder's space in the layout, where GONE would remove
                // it.
                activity.binding.placeholderView.setVisibility(View.INVISIBLE);
                RecommendedDocActivity.updateHeaderForTab(activity, activity.binding.viewPager.getCurrentItem());
                return;
            }
            ((LinearLayout) activity.binding.countsLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(APIError apiError) {
        ((LinearLayout) activity.binding.countsLayout).setVisibility(View.GONE);
    }
}
