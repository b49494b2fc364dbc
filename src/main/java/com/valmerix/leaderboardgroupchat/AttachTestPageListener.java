/*
 * Logs an analytics event when a page of the attach-test pager is selected. It goes through the
 * activity's analytics field: page 0 logs the recent-tab event and page 1 logs the difficult-tab
 * event.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.viewpager.widget.ViewPager;

public final class AttachTestPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final AttachTestActivity activity;

    public AttachTestPageListener(AttachTestActivity attachTestActivity) {
        this.activity = attachTestActivity;
    }

    @Override
    public final void onPageSelected(int i2) {
        AttachTestActivity attachTestActivity = this.activity;

        // Only indexes 0 and 1 are handled. Other pages log nothing.
        if (i2 == 0) {
            attachTestActivity.analytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
        } else if (i2 == 1) {
            attachTestActivity.analytics.logEvent("Discuss_HeaderAnswer_difficultTab", null);
        }
    }
}
