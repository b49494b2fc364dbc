/*
 * Handles the first wallet option on the payment options sheet. It shows a loading dialog and
 * records option index 1 and its label on the fragment. It then either asks for phone verification
 * or routes the payment. A missing app package goes to handleUpiFailure, and an installed one goes
 * through the route chosen by gpayGatewayId. Every tap logs the option name and dismisses the
 * sheet.
 */
package com.valmerix.commondialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class GooglePaySubClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public GooglePaySubClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsDialogFragment paymentOptionsDialogFragment = this.fragment;
        LoadingDialog.show(paymentOptionsDialogFragment.requireActivity());
        paymentOptionsDialogFragment.paymentOptionIndex = 1;
        paymentOptionsDialogFragment.paymentOptionName = "Google pay";
        if (!paymentOptionsDialogFragment.needsPhoneNumber()) {
            CommonUtil.Companion companion = CommonUtil.companion;
            String str = AppConstants.selectedCourseId;
            FragmentActivity requireActivity = paymentOptionsDialogFragment.requireActivity();
            companion.getClass();
            // The package name is checked against the device's installed apps. When it is absent,
            // the failure path receives the same gateway id used for routing.
            if (!CommonUtil.Companion.isPackageInstalled(requireActivity, "com.google.android.apps.nbu.paisa.user")) {
                paymentOptionsDialogFragment.handleUpiFailure(paymentOptionsDialogFragment.gpayGatewayId);
            } else if (paymentOptionsDialogFragment.gpayGatewayId == 8) {
                paymentOptionsDialogFragment.onPaymentOptionSelected(3);
            } else {
                paymentOptionsDialogFragment.startGatewayPayment(3);
            }
        } else {
            PhoneNumberPrompt.showVerificationDialog(paymentOptionsDialogFragment.requireActivity(), "Please enter phone number associated with Google Pay to proceed to next step");
        }
        // Logged on every path, including the phone-verification branch.
        Bundle bundle = new Bundle();
        bundle.putString("OptionName", paymentOptionsDialogFragment.paymentOptionName);
        paymentOptionsDialogFragment.firebaseAnalytics.logEvent("Sub_FailPop_Option1", bundle);
        paymentOptionsDialogFragment.dismissIfActive();
    }
}
