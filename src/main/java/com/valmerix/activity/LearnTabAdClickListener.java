/*
 * Handles a tap on the top ad banner of the home Learn tab. It opens the payment screen with the
 * banner text, hides the banner one second later, and logs which banner variant was tapped. The
 * variant is told apart by whether the price timer text is visible at the moment of the tap.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmerix.databinding.LayoutHomeContentBinding;

public final class LearnTabAdClickListener implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;

    public LearnTabAdClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated.startPaymentActivity(activity, "Learn Tab Top Ad",
                ((LayoutHomeContentBinding) activity.binding.homeContent).topAdBanner.tvAdText.getText().toString());
        // A Handler() created without arguments binds to the looper of the current thread, which
        // is the UI thread inside onClick. After 1000 ms the runnable sets isDarkModeApplied and
        // hides the ad container.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.isDarkModeApplied = true;
                ((RelativeLayout) ((LayoutHomeContentBinding) activity.binding.homeContent).topAdBanner.adContainer)
                        .setVisibility(View.GONE);
            }
        }, 1000L);
        // This is read before the delayed hide runs, so it reflects the banner as the user saw it.
        if (((TextView) ((LayoutHomeContentBinding) activity.binding.homeContent).topAdBanner.tvPriceTimer)
                .getVisibility() == View.VISIBLE) {
            activity.firebaseAnalytics.logEvent("LearnTab_top_banner_price_timer_click", null);
        } else {
            activity.firebaseAnalytics.logEvent("LearnTab_top_banner_activity_ad_click", null);
        }
    }
}
