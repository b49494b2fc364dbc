/*
 * Reveals the top banner of the home screen for one category. It puts the category name into the
 * banner's headline, makes the layout visible, plays the slide-up animation and logs a visibility
 * event. It neither checks nor sets activePopup.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.valmerix.R;
import com.valmerix.databinding.HomeActivityBinding;

public final class CategoryBannerRunnable implements Runnable {
   public final HomeActivity_Depriicated activity;
   public final String category;

   public CategoryBannerRunnable(HomeActivity_Depriicated activity, String category) {
      this.activity = activity;
      this.category = category;
   }

   @Override
   public final void run() {
      ((HomeActivityBinding) activity.binding.content).topBanner.tvAllYouNeed.setText(activity.getString(R.string.all_you_need).replace("Category", category));
      ((RelativeLayout) ((HomeActivityBinding) activity.binding.content).topBanner.bannerLayout).setVisibility(View.VISIBLE);
      ((RelativeLayout) ((HomeActivityBinding) activity.binding.content).topBanner.bannerLayout).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_slide_up));
      activity.firebaseAnalytics.logEvent("LearnTab_top_banner_activity_ad_visible", null);
   }
}
