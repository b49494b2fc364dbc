/*
 * Handles the continue button of the payment options sheet. When the fragment needs no phone
 * number, it reports option 0 as selected; otherwise it asks for phone verification.
 */
package com.valmerix.commondialog;

import android.view.View;

import com.valmerix.util.PhoneNumberPrompt;

public final class ContinueClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public ContinueClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsDialogFragment paymentOptionsDialogFragment = this.fragment;
        if (!paymentOptionsDialogFragment.needsPhoneNumber()) {
            paymentOptionsDialogFragment.onPaymentOptionSelected(0);
        } else {
            PhoneNumberPrompt.showVerificationDialog(paymentOptionsDialogFragment.requireActivity(), "Phone number is required to proceed with the selected payment option.");
        }
        // Runs on both branches, so the sheet closes even when the verification prompt is opened.
        paymentOptionsDialogFragment.dismissIfActive();
    }
}
