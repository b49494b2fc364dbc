/*
 * Builds and shows a bottom sheet carrying a coupon code when no other popup is recorded. The code
 * comes from the COUPON_DATA preference, with a fixed fallback, and the listeners for applying and
 * copying it receive the binding and the sheet. It claims activePopup and rewrites the banner
 * flags only when the sheet is about to be shown.
 */
package com.valmerix.activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.databinding.CouponUnlockedBinding;
import com.valmerix.util.PromptType;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CouponUnlockRunnable implements Runnable {
    public final HomeActivity_Depriicated activity;

    public CouponUnlockRunnable(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final HomeActivity_Depriicated activity = this.activity;
        // This check runs before inflating, so nothing is built while another popup holds the
        // slot.
        if(HomeActivity_Depriicated.activePopup!=null)
            return;
        final CouponUnlockedBinding couponUnlockedBinding = CouponUnlockedBinding.inflate(activity.getLayoutInflater());
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setContentView((ConstraintLayout) couponUnlockedBinding.rootLayout);
        bottomSheet.setCancelable(true);
        activity.prefs.getString("COUPON_DATA", "");
        // An empty or absent COUPON_DATA value selects the built-in default code.
        if (!activity.prefs.getString("COUPON_DATA", "").isEmpty())
        {
            ((TextView) couponUnlockedBinding.codeText).setText(activity.prefs.getString("COUPON_DATA", ""));
        } else {
            ((TextView) couponUnlockedBinding.codeText).setText("WELCOME200");
        }

        activity.firebaseAnalytics.logEvent("half_screen_pop_coupon_unlock_view", null);
        couponUnlockedBinding.applyText.setOnClickListener(new CouponUnlockClickListener(activity, couponUnlockedBinding, bottomSheet));
        ((TextView) couponUnlockedBinding.upgradeText).setOnClickListener(new CouponCopyClickListener(couponUnlockedBinding));
        try {
            // Showing a dialog on a finishing or destroyed activity fails, so the flags and
            // activePopup change only when the sheet can appear.
            if (!activity.activity.isFinishing() && !activity.activity.isDestroyed()) {
                HomeActivity_Depriicated.activePopup = PromptType.INFINITY;
                activity.prefs.edit().putBoolean("fullBAnnerOneViewed", false).apply();
                // banner_special_offer becomes true here, while the other two flags are cleared.
                activity.prefs.edit().putBoolean("banner_special_offer", true).apply();
                activity.prefs.edit().putBoolean("banner_coupon_unlock", false).apply();
                bottomSheet.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
