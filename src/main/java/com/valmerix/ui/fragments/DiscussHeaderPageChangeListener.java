/*
 * Ties page selection on the discussion header pager to analytics events that carry no parameters;
 * selecting any index other than 0 or 1 logs nothing.
 */
package com.valmerix.ui.fragments;

import androidx.viewpager.widget.ViewPager;

public final class DiscussHeaderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Held only so the listener can reach the fragment's analytics instance.
     */
    public final DiscussQuestionHomeFragment fragment;

    public DiscussHeaderPageChangeListener(DiscussQuestionHomeFragment fragment) {
        this.fragment = fragment;
    }

    // Logs an analytics event for header tab 0 or 1.
    @Override
    public final void onPageSelected(int i) {
        if (i == 0) {
            fragment.analytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
        }
        else if(i==1){
            fragment.analytics.logEvent("Discuss_hdrQues_TestQues_view", null);
        }
    }
}
