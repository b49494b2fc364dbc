/*
 * Opens the payment screen for the special offer when tapped, then cancels the bottom sheet the
 * offer is shown in. The extras carry course id 0 and a bundle id taken from the stored primary
 * category setting.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SpecialOfferClickListener implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;
    public final BottomSheetDialog bottomSheet;

    public SpecialOfferClickListener(HomeActivity_Depriicated activity, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Bundle b = new Bundle();
        b.putString("courseId", "0");
        // The stored value is a string parsed to int; a missing key gives 0, while text that is
        // not a number throws NumberFormatException before the screen opens.
        b.putInt("bundleId", Integer.parseInt(activity.prefs.getString("bundleId_primary_cat", "0")));
        activity.firebaseAnalytics.logEvent("half_screen_pop_Special_offer_click", null);
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
        bottomSheet.cancel();
    }
}
