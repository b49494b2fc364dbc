/*
 * Sets the visibility of four views on DynamicPopularTestActivity from its isFirstLoad and
 * isLoading flags. Because it is a Runnable, it can be posted to run on the UI thread after those
 * flags change. It reads the flags when it runs, not when it is constructed.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DynamicPopularTestViewsRunnable implements Runnable {
    public final DynamicPopularTestActivity activity;

    public DynamicPopularTestViewsRunnable(DynamicPopularTestActivity dynamicPopularTestActivity) {
        this.activity = dynamicPopularTestActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DynamicPopularTestActivity dynamicPopularTestActivity = this.activity;
        ((TextView) dynamicPopularTestActivity.binding.headerText).setVisibility(View.VISIBLE);
        ((LinearLayout) dynamicPopularTestActivity.binding.statsLayout).setVisibility(View.VISIBLE);
        // Outcomes: both flags true shows primary and secondary; only isLoading shows secondary;
        // only isFirstLoad shows primary; neither hides all four, undoing the header and stats
        // shown just above.
        if (dynamicPopularTestActivity.isFirstLoad && dynamicPopularTestActivity.isLoading) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(View.VISIBLE);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(View.VISIBLE);
        } else if (dynamicPopularTestActivity.isLoading) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(View.GONE);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(View.VISIBLE);
        } else if (dynamicPopularTestActivity.isFirstLoad) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(View.VISIBLE);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(View.GONE);
        } else {
            ((TextView) dynamicPopularTestActivity.binding.headerText).setVisibility(View.GONE);
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(View.GONE);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(View.GONE);
            ((LinearLayout) dynamicPopularTestActivity.binding.statsLayout).setVisibility(View.GONE);
        }
    }
}
