/*
 * Logs an analytics event whenever a page of the attach-question pager is selected. It uses the
 * activity's firebaseAnalytics logger: index 0 sends the recent-tab event and index 1 sends the
 * difficult-tab event.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.viewpager.widget.ViewPager;

public final class AttachQuestionPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final AttachQuestionActivity activity;

    public AttachQuestionPageListener(AttachQuestionActivity attachQuestionActivity) {
        this.activity = attachQuestionActivity;
    }

    @Override
    public final void onPageSelected(int i2) {
        AttachQuestionActivity attachQuestionActivity = this.activity;

        // Pages beyond index 1 log nothing, so a third tab would go untracked.
        if (i2 == 0) {
            attachQuestionActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
        } else if (i2 == 1) {
            attachQuestionActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_difficultTab", null);
        }
    }
}
