/*
 * Handles a tap on the card option in the failed-payment dialog: it shows a loading dialog,
 * records the chosen option on the fragment, starts payment with option 0, then dismisses the
 * dialog.
 */
package com.valmerix.commondialog;

import android.view.View;

import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;

public final class CardOptionClickListener implements View.OnClickListener {
    public final FailedPaymentDialog fragment;

    public CardOptionClickListener(FailedPaymentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoadingDialog.show(this.fragment.requireActivity());
        this.fragment.selectedOption = "Credit/Debit card";
        String str = AppConstants.selectedCourseId;
        this.fragment.startPayment(0);
        this.fragment.dismissIfActive();
    }
}
