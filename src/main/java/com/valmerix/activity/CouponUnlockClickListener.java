/*
 * Starts the payment screen when the coupon-unlock bottom sheet is clicked. It reads the saved
 * category id and name from the home activity's preferences and takes the invite code shown in the
 * sheet, passing them as extras. It then logs an analytics event and cancels the sheet.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmerix.databinding.CouponUnlockedBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CouponUnlockClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public final BottomSheetDialog dialog;
    public final CouponUnlockedBinding binding;

    public CouponUnlockClickListener(HomeActivity_Depriicated homeActivity_Depriicated, CouponUnlockedBinding couponUnlockBinding, BottomSheetDialog bottomSheetDialog) {
        this.activity = homeActivity_Depriicated;
        this.binding = couponUnlockBinding;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bundle fbundle = new Bundle();
        // Missing preferences fall back to the string "0" for both category fields, and courseId
        // is always sent as "0".
        fbundle.putString("catId", this.activity.prefs.getString("catId", "0"));
        fbundle.putString("catName", this.activity.prefs.getString("catName", "0"));
        fbundle.putString("courseId", "0");
        // The invite code is whatever text the sheet's code view holds at click time, so an empty
        // view sends an empty code.
        fbundle.putString("inviteCode", ((TextView) this.binding.codeText).getText().toString());
        Intent cIntent = new Intent(this.activity, PaymentBaseActivity.class);
        cIntent.putExtras(fbundle);
        this.activity.startActivity(cIntent);
        this.activity.firebaseAnalytics.logEvent("half_screen_pop_coupon_unlock_click", null);
        // The sheet is cancelled only after the payment activity has been started and the event
        // logged.
        this.dialog.cancel();
    }
}
