/*
 * Shows the first half-screen banner on the home screen when no other popup is recorded. It claims
 * the static activePopup slot, clears all three banner preference flags, makes the banner's scroll
 * view visible, logs a view event, and attaches listeners to the scroll view and the close view.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;


import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.util.PromptType;

public final class BannerAdRunnable implements Runnable {
    public final HomeActivity_Depriicated activity;

    public BannerAdRunnable(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final HomeActivity_Depriicated activity = this.activity;
        // Any popup already recorded in activePopup makes this a no-op.
        if(HomeActivity_Depriicated.activePopup!=null)
            return;
        activity.activePopup=PromptType.INFINITY;
        activity.prefs.edit().putBoolean("fullBAnnerOneViewed", false).apply();
        activity.prefs.edit().putBoolean("banner_special_offer", false).apply();
        // All three flags end false here, whereas Banner2Runnable sets banner_coupon_unlock to
        // true.
        activity.prefs.edit().putBoolean("banner_coupon_unlock", false).apply();
        ((ScrollView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner.scrollView).setVisibility(View.VISIBLE);
        activity.firebaseAnalytics.logEvent("half_screen_pop_banner_ad_view", null);
        ((ScrollView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner.scrollView).setOnClickListener(new HomeBannerCloseListener(activity));
        final String totalMonthCount = activity.prefs.getString("per_month_cost", "99");
        final String total_emoney_currency = activity.prefs.getString("total_emoney_currency", "₹");
        ((HomeActivityBinding) activity.binding.content).halfScreenBanner.closeView.setOnClickListener(new HomeHideScrollViewListener(activity));

    }
}
