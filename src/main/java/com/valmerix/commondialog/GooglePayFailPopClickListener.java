/*
 * Handles the first wallet retry option on the failed-payment dialog. Only while the fragment is
 * added, it stores the option label and opens the phone-number dialog. That dialog gets the
 * fragment's preferences, user cache and activity, plus a callback action. The chosen option name
 * is then logged as an analytics event.
 */
package com.valmerix.commondialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.PurchaseActionInvoker;

import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class GooglePayFailPopClickListener implements View.OnClickListener {
    public final FailedPaymentDialog fragment;

    public GooglePayFailPopClickListener(FailedPaymentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The isAdded guard protects the requireActivity call below, which throws
        // IllegalStateException when the fragment has no activity.
        if (this.fragment.isAdded()) {
            this.fragment.selectedOption = "Google pay";
            CommonUtil.Companion companion = CommonUtil.companion;
            SharedPreferences sharedPreferences = this.fragment.prefs;
            UserCacheManager userCacheManager = this.fragment.userCacheManager;
            FragmentActivity requireActivity = this.fragment.requireActivity();
            // The action wraps this listener with selector 2 and is handed to the phone-number
            // dialog; what it runs is defined in PurchaseActionInvoker.
            PurchaseActionInvoker action = new PurchaseActionInvoker(this, 2);
            companion.getClass();
            CommonUtil.Companion.showPhoneNumberDialog(sharedPreferences, userCacheManager, requireActivity, action);
            Bundle bundle = new Bundle();
            // Read back from the fragment, so the logged name is the label set above.
            bundle.putString("OptionName", this.fragment.selectedOption);
            this.fragment.firebaseAnalytics.logEvent("Sub_FailPop_Option1", bundle);
        }
    }
}
