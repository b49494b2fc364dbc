/*
 * Logs an analytics event whenever a page of the attach-content pager is selected. It uses the
 * activity's firebaseAnalytics logger: page 0 logs the recent-tab event and page 1 logs the
 * difficult-tab event.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.viewpager.widget.ViewPager;

public final class AttachContentPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final AttachContentActivity activity;

    public AttachContentPageListener(AttachContentActivity attachContentActivity) {
        this.activity = attachContentActivity;
    }

    @Override
    public final void onPageSelected(int i2) {
        AttachContentActivity attachContentActivity = this.activity;

        // Any other page index falls through both branches and logs nothing.
        if (i2 == 0) {
            attachContentActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
        } else if (i2 == 1) {
            attachContentActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_difficultTab", null);
        }
    }
}
