/*
 * Runnable that hides the loading view of the RecommendedCourseFragment held in the scroll
 * listener's this$0 field; 8 is View.GONE.
 */
package com.valmerix.fragment;

public final class HideProgressRunnable implements Runnable {
    public final RecommendedCourseFragment$ScrollChangeListener scrollListener;

    public HideProgressRunnable(RecommendedCourseFragment$ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void run() {
        this.scrollListener.this$0.binding.loadingView.setVisibility(8);
    }
}
