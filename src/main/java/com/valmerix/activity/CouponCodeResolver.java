/*
 * Handles the server's reply to a user-specific coupon request on the home screen. On status 200
 * it records that a referral was applied and hides the referral section. If the reply also carries
 * a nonzero balance, it stores that balance and shows it in two places. Whatever the status, a
 * non-empty message is shown in a non-cancelable dialog that replaces any existing theme dialog.
 * Failures of the call itself are ignored.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CouponCodeResolver extends ResponseResolver<FeedbackResponse> {
    /**
     * Screen whose preferences, bindings and dialog slot are updated; it is held apart from the
     * context given to the superclass.
     */
    public final HomeActivity_Depriicated activity;
    /**
     * When false, the dialog is still built and stored in themeDialog but is not shown.
     */
    public final boolean showDialog;

    public CouponCodeResolver(HomeActivity_Depriicated homeActivity, HomeActivity_Depriicated homeActivity2, String str, boolean z) {
        super(homeActivity2, "ApplyUserSpecificCouponCode", str);
        this.activity = homeActivity;
        this.showDialog = z;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(FeedbackResponse w) {
        HomeActivity_Depriicated homeActivity = this.activity;
        // The title is set only for status 200; any other status passes null, so that dialog has
        // no title.
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity).setTitle(w.getStatus() == 200 ? homeActivity.getString(StringRes.success_) : null);
        if (w.getStatus() == 200) {
            homeActivity.prefs.edit().putBoolean("referral_applied", true).apply();
            builder.setIcon(w.getStatus() == 200 ? DrawableIds.ic_check_green : 0);
            ((ContentHomeBinding) homeActivity.binding.contentLayout).referralLayout.setVisibility(View.GONE);
            // A zero balance skips storing and display, so any earlier total_emoney value stays in
            // place.
            int totalEmoney = w.getEmoney();
            if (totalEmoney != 0) {
                // Stored as text so it can be read back with getString; for example, a balance of
                // 150 becomes "150".
                homeActivity.prefs.edit().putString("total_emoney", "" + totalEmoney).apply();
                String string = homeActivity.prefs.getString("total_emoney", "");
                String string2 = homeActivity.prefs.getString("total_emoney_currency", "\u20b9");
                // The balance is hidden from users with unlimited access, and a stored zero in
                // either text form is not displayed.
                if (!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("0") && !string.equalsIgnoreCase("0.0") && !homeActivity.hasUnlimitedAccess) {
                    // Strips any ".0" sequence before display; for example, "120.0" becomes "120".
                    String replace = string.replace(".0", "");
                    androidx.compose.animation.a.k(string2, replace, ((HomeActivityBinding) homeActivity.binding.homeLayout).tvEmoney);
                    androidx.compose.animation.c.p("Learnova Money: ", string2, replace,
                            ((ContentHomeBinding) homeActivity.binding.contentLayout).tvMoneyLabel);
                    ((ContentHomeBinding) homeActivity.binding.contentLayout).tvMoneyLabel.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!TextUtils.isEmpty(w.getMessage())) {
            // Only one theme dialog is kept at a time, so the earlier one is dismissed before the
            // field is overwritten.
            Dialog dialog = homeActivity.themeDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            builder.setMessage(w.getMessage()).setCancelable(false).setPositiveButton(homeActivity.getString(StringRes.okay), new DialogDismissListener());
            homeActivity.themeDialog = builder.create();
            try {
                // Returning here leaves the new dialog stored in themeDialog but unshown; a
                // finishing or destroyed activity has no window to show it in.
                if (homeActivity.isFinishing() || homeActivity.isDestroyed() || !this.showDialog) {
                    return;
                }
                homeActivity.themeDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
