/*
 * When the home screen's failure popup is tapped, starts the payment flow with the popup's source
 * label and its current message text. It then hides the popup and clears the failed_status
 * preference.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.databinding.HomeActivityBinding;

public final class HomeFailureClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public HomeFailureClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_Depriicated activity = this.homeActivity;
        HomeActivity_Depriicated.startPaymentActivity(
            activity,
            "Home Screen Failure Popup",
            ((HomeActivityBinding) activity.binding.value).failurePopup.messageText.getText().toString());
        ((HomeActivityBinding) activity.binding.value).failurePopup.root.setVisibility(View.GONE);
        // apply() writes in the background, and the popup has already been hidden above.
        activity.prefs.edit().putBoolean("failed_status", false).apply();
    }
}
