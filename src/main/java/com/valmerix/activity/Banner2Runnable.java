/*
 * Shows the second half-screen banner on the home screen once no other popup is recorded. It
 * claims the shared static activePopup slot and writes three banner preference flags. It then
 * makes the banner's scroll view visible, fills its two text lines with the category name, logs a
 * view event, and wires click listeners for the scroll area, the banner body and the close view.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import com.valmerix.R;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.util.PromptType;

public final class Banner2Runnable implements Runnable {
    public final HomeActivity_Depriicated activity;

    public Banner2Runnable(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final HomeActivity_Depriicated activity = this.activity;
        // Returns with no change when activePopup is already set, so a popup on screen is never
        // replaced.
        if(HomeActivity_Depriicated.activePopup!=null)
            return;
        activity.activePopup=PromptType.INFINITY;
        activity.prefs.edit().putBoolean("fullBAnnerOneViewed", false).apply();
        activity.prefs.edit().putBoolean("banner_special_offer", false).apply();
        // Unlike BannerAdRunnable, this leaves banner_coupon_unlock set to true.
        activity.prefs.edit().putBoolean("banner_coupon_unlock", true).apply();
        ((ScrollView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.scrollView).setVisibility(View.VISIBLE);
        activity.firebaseAnalytics.logEvent("half_screen_pop_banner2_ad_view", null);
        ((ScrollView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.scrollView).setOnClickListener(new ScrollHideClickListener(activity));
        ((TextView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.tvLearnPractice).setText(String.format(activity.getString(R.string.learn_practice_test) + " %s", activity.categoryName));
        ((TextView) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.tvDocsVideos).setText(String.format(activity.getString(R.string.docs4000_videos) + " %s " + activity.getString(R.string.exam_prep_one_place), activity.categoryName));
        ((RelativeLayout) ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.bannerLayout).setOnClickListener(new BannerOneClickListener(activity));
        ((HomeActivityBinding) activity.binding.content).halfScreenBanner2.closeView.setOnClickListener(new HideScrollViewClickListener(activity));
    }
}
