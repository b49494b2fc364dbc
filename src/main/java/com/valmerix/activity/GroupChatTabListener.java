/*
 * Logs one Firebase Analytics event per study group page selection and picks the event by
 * position. Scroll offsets and scroll state changes are ignored, so dragging without settling on a
 * new page logs nothing.
 */
package com.valmerix.activity;

import androidx.viewpager.widget.ViewPager;

/** Viewpager tab switch listener */
public final class GroupChatTabListener implements ViewPager.OnPageChangeListener {
    public final GroupChatActivity activity;
    public GroupChatTabListener(GroupChatActivity held) { this.activity = held; }

    @Override public void onPageScrolled(int i, float v, int i2) {}

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageSelected(int position) {
        // 0 => top doubts tab, otherwise recent tab
        if (position == 0) {
            activity.firebaseAnalytics.logEvent("StudyGrp_topDoubtsTab_click", null);
        } else {
            activity.firebaseAnalytics.logEvent("StudyGrp_RecentTab_click", null);
        }
    }
}
