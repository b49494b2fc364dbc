package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;

import com.valmerix.databinding.HomeActivityBinding;

/** The old home screen's second half-screen banner: opens the payment screen and closes the banner. */
public final class BannerOneClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public BannerOneClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("half_screen_pop_banner2_ad_click", null);
        HomeActivity_Depriicated.startPaymentActivity(activity, "Home Screen Fullscreen banner", "");
        ((ScrollView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.scrollView).setVisibility(View.GONE);
    }
}
