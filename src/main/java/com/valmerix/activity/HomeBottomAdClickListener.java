/*
 * Handles a tap on the home screen's bottom ad. It opens the payment screen tagged "Home Screen
 * Bottom Ad" with the ad's current text, then hides the ad one second later. It also sets the
 * activity's pending-action flag and logs an analytics event.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

public final class HomeBottomAdClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeBottomAdClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated activity = this.activity;
        HomeActivity_Depriicated.startPaymentActivity(activity,"Home Screen Bottom Ad",
                ((com.valmerix.databinding.HomeActivityBinding) activity.binding.layoutBinding).bottomAdBinding.tvBottomAdText.getText().toString());
        // The ad root is hidden only after 1000 ms, through a Handler on the current thread's
        // looper, so the payment screen is started while the ad is still visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((RelativeLayout) ((com.valmerix.databinding.HomeActivityBinding) activity.binding.layoutBinding).bottomAdBinding.bottomAdRoot).setVisibility(View.GONE);
            }
        }, 1000);
        activity.hasPendingAction = true;
        activity.firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_click",null);
    }
}
