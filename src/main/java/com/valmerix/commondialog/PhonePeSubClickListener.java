/*
 * Handles the second wallet option on the payment options sheet. It logs analytics and records the
 * option label. When a phone number is available, it checks that the app package is installed
 * before routing by phonePeGatewayId; otherwise it asks for phone verification. The sheet is
 * dismissed on every path.
 */
package com.valmerix.commondialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.constant.AppConstants;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class PhonePeSubClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public PhonePeSubClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsDialogFragment paymentOptionsDialogFragment = this.fragment;
        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(paymentOptionsDialogFragment.firebaseAnalytics, "Learn_FailPop_PhonePe", null);
        paymentOptionsDialogFragment.paymentOptionName = "Phonepe";
        bundle.putString("OptionName", "Phonepe");
        paymentOptionsDialogFragment.firebaseAnalytics.logEvent("Sub_FailPop_Option1", bundle);
        paymentOptionsDialogFragment.firebaseAnalytics.logEvent("PayScr_PhonePe", null);
        if (!paymentOptionsDialogFragment.needsPhoneNumber()) {
            CommonUtil.Companion companion = CommonUtil.companion;
            String str = AppConstants.selectedCourseId;
            FragmentActivity requireActivity = paymentOptionsDialogFragment.requireActivity();
            companion.getClass();
            // A missing package sends phonePeGatewayId to handleUpiFailure, the same failure path
            // used by the first wallet option.
            if (!CommonUtil.Companion.isPackageInstalled(requireActivity, "com.phonepe.app")) {
                paymentOptionsDialogFragment.handleUpiFailure(paymentOptionsDialogFragment.phonePeGatewayId);
            } else {
                try {
                    // Gateway id 8 routes through onPaymentOptionSelected(4), while any other id
                    // calls startPhonePePayment directly.
                    if (paymentOptionsDialogFragment.phonePeGatewayId == 8) {
                        paymentOptionsDialogFragment.onPaymentOptionSelected(4);
                    } else {
                        paymentOptionsDialogFragment.startPhonePePayment();
                    }
                } catch (Exception unused) {
                    paymentOptionsDialogFragment.onPaymentOptionSelected(4);
                }
            }
        } else {
            PhoneNumberPrompt.showVerificationDialog(paymentOptionsDialogFragment.requireActivity(), "Please enter phone number associated with PhonePe to proceed to next step");
        }
        paymentOptionsDialogFragment.dismissIfActive();
    }
}
