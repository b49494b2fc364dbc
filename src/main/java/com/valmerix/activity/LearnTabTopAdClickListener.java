/*
 * Handles a tap on the Learn tab's top ad by opening the payment screen with source "Learn Tab Top
 * Ad" and the ad's text. One second later it marks the top ad dismissed and hides it. The
 * analytics event it logs depends on whether the countdown timer text is showing at the moment of
 * the tap.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LearnTabTopAdClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public LearnTabTopAdClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated.startPaymentActivity(activity,"Learn Tab Top Ad",
                ((com.valmerix.databinding.HomeActivityBinding) activity.binding.layoutBinding).topAdBinding.tvTopAdText.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dismissed flag is set inside the delayed task, so it stays false for the
                // first second after the tap.
                activity.isTopAdDismissed = true;
                ((RelativeLayout) ((com.valmerix.databinding.HomeActivityBinding) activity.binding.layoutBinding).topAdBinding.topAdRoot).setVisibility(View.GONE);
            }
        }, 1000);
        // Timer visibility is read at once, before the delayed hide runs.
        if (((TextView) ((com.valmerix.databinding.HomeActivityBinding) activity.binding.layoutBinding).topAdBinding.tvTimer).getVisibility() == View.VISIBLE) {
            activity.firebaseAnalytics.logEvent("LearnTab_top_banner_price_timer_click",null);
        } else {
            activity.firebaseAnalytics.logEvent("LearnTab_top_banner_activity_ad_click",null);
        }
    }
}
