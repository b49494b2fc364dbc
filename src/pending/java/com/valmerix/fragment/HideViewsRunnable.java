/*
 * Runnable that hides both the loading view and the empty view of the RecommendedCourseFragment
 * reached through the scroll listener's this$0 field.
 */
package com.valmerix.fragment;

public final class HideViewsRunnable implements Runnable {
    public final RecommendedCourseFragment$ScrollChangeListener scrollListener;

    public HideViewsRunnable(RecommendedCourseFragment$ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void run() {
        RecommendedCourseFragment recommendedCourseFragment = this.scrollListener.this$0;
        // 8 is View.GONE, so both views also leave the layout.
        recommendedCourseFragment.binding.loadingView.setVisibility(8);
        recommendedCourseFragment.binding.emptyView.setVisibility(8);
    }
}
