package com.valmerix.activity;

import android.content.DialogInterface;

/**
 * One dialog listener shared by two screens. The mode value picks the action, and target must
 * match it, or the cast throws ClassCastException.
 * The PdfViewerActivity mode ran only that library's private retry and nothing constructs it, so it was dropped.
 */
public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmClickListener2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (this.mode) {
            // Mode 0 presses the pay button of the PaymentHandler's outer screen.
            case 0:
                ((SubscriptionPaymentActivity_Depricated.PaymentHandler) this.target).outer.binding.payButton.performClick();
                return;
            default:
                return;
        }
    }
}
