/*
 * Handles the second wallet option on the failed-payment dialog. It stores the option label and
 * logs two analytics events. It then opens the phone-number dialog with the fragment's
 * preferences, user cache and activity, plus a CourseActionFunction callback built with selector
 * 4.
 */
package com.valmerix.commondialog;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.Course.CourseActionFunction;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class PhonePeFailPopClickListener implements View.OnClickListener {
    public final FailedPaymentDialog fragment;

    public PhonePeFailPopClickListener(FailedPaymentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // There is no isAdded guard here, so this must only fire while the fragment is attached,
        // because requireActivity throws otherwise.
        this.fragment.selectedOption = "Phonepe";
        this.fragment.firebaseAnalytics.logEvent("Learn_FailPop_PhonePe", null);
        this.fragment.firebaseAnalytics.logEvent("PayScr_PhonePe", null);
        CommonUtil.Companion companion = CommonUtil.companion;
        SharedPreferences sharedPreferences = this.fragment.prefs;
        UserCacheManager userCacheManager = this.fragment.userCacheManager;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        CourseActionFunction action = new CourseActionFunction(this, 4);
        companion.getClass();
        CommonUtil.Companion.showPhoneNumberDialog(sharedPreferences, userCacheManager, requireActivity, action);
    }
}
