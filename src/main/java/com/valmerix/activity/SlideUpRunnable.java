/*
 * Reveals the slide-up banner of the home screen by making its layout visible and starting the
 * slide-up animation on it; unlike the popup runnables, it neither checks activePopup nor writes
 * preferences.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.valmerix.R;
import com.valmerix.databinding.HomeActivityBinding;

public final class SlideUpRunnable implements Runnable {
   public final HomeActivity_Depriicated activity;

   public SlideUpRunnable(HomeActivity_Depriicated activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ((RelativeLayout) ((HomeActivityBinding) activity.binding.content).slideUpBanner.bannerLayout).setVisibility(View.VISIBLE);
      ((RelativeLayout) ((HomeActivityBinding) activity.binding.content).slideUpBanner.bannerLayout).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_slide_up));
   }
}
