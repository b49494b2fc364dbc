/*
 * Resets the revision screen's button styling while the ViewPager is scrolling. Only
 * onPageScrolled does any work; the other two callbacks are empty.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valmerix.ColorRes;

public final class TestRevisionPageListener implements ViewPager.OnPageChangeListener {
    public final TestRevisionActivity activity;

    public TestRevisionPageListener(TestRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // This runs on every scroll callback, so the button follows isReady throughout a swipe.
        // When isReady is false the solution container is also hidden.
        if (activity.isReady) {
            activity.binding.nextButton.setText("Next");
            activity.binding.nextButton.setSelected(true);
            activity.binding.nextButton.setTextColor(activity.getResources().getColor(ColorRes.white_black));
        } else {
            activity.binding.nextButton.setText("View Solution");
            activity.binding.nextButton.setSelected(false);
            activity.binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            activity.binding.nextButton.setTextColor(activity.getResources().getColor(ColorRes.grey_white));
            activity.binding.solutionContainer.setVisibility(View.GONE);
        }

        // The bottom layout is shown on every scroll callback, whichever branch ran.
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
