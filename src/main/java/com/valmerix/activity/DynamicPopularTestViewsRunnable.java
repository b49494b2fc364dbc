package com.valmerix.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sets the visibility of the header, stats and texts from isFirstLoad and isLoading. 0 is
 * View.VISIBLE and 8 is View.GONE.
 */
public final class DynamicPopularTestViewsRunnable implements Runnable {
    public final DynamicPopularTestActivity activity;

    public DynamicPopularTestViewsRunnable(DynamicPopularTestActivity dynamicPopularTestActivity) {
        this.activity = dynamicPopularTestActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DynamicPopularTestActivity dynamicPopularTestActivity = this.activity;
        ((TextView) dynamicPopularTestActivity.binding.headerText).setVisibility(0);
        ((LinearLayout) dynamicPopularTestActivity.binding.statsLayout).setVisibility(0);
        // Both flags true shows both texts. Loading alone shows only secondaryText. First load
        // alone shows only primaryText. With neither flag, the header and stats shown above are
        // hidden again.
        if (dynamicPopularTestActivity.isFirstLoad && dynamicPopularTestActivity.isLoading) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(0);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(0);
        } else if (dynamicPopularTestActivity.isLoading) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(8);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(0);
        } else if (dynamicPopularTestActivity.isFirstLoad) {
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(0);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(8);
        } else {
            ((TextView) dynamicPopularTestActivity.binding.headerText).setVisibility(8);
            ((TextView) dynamicPopularTestActivity.binding.primaryText).setVisibility(8);
            ((TextView) dynamicPopularTestActivity.binding.secondaryText).setVisibility(8);
            ((LinearLayout) dynamicPopularTestActivity.binding.statsLayout).setVisibility(8);
        }
    }
}
