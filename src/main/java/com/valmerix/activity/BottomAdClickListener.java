/*
 * Handles a tap on the home screen's bottom ad. It opens the payment screen with the ad's current
 * text and hides the ad layout a second later. It also flags the activity as having a pending
 * action and logs a click event.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.databinding.HomeActivityBinding;

public final class BottomAdClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public BottomAdClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity = this.activity;
        // The ad text is read from the bound view at click time, so the payment screen gets
        // whatever the ad shows at that moment.
        HomeActivity_Depriicated.startPaymentActivity(
                homeActivity,
                "Home Screen Bottom Ad",
                ((HomeActivityBinding) homeActivity.binding.contentBinding).bottomAdBinding.adText.getText().toString()
        );

        // Hiding is posted with a 1000 ms delay on a Handler bound to the clicking thread's
        // looper. The ad therefore stays visible for one second after the payment screen is
        // launched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((RelativeLayout) ((HomeActivityBinding) homeActivity.binding.contentBinding).bottomAdBinding.adLayout).setVisibility(View.GONE);
            }
        }, 1000);

        homeActivity.hasPendingAction = true;
        homeActivity.firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_click", null);
    }
}
