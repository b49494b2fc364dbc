/*
 * Dialog button handler whose action depends on mode. Mode 0 clicks the pay button again on the
 * payment screen reached through the handler target. Any other mode closes the dialog and ends the
 * payment activity with result code 0, which is Activity.RESULT_CANCELED.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

import com.valmerix.util.PaymentUtil;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    // 0 -> SubscriptionPaymentActivity_Depricated.PaymentHandler, otherwise PaymentUtil
    public final int mode;
    /**
     * The target must be of the type the mode expects, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ConfirmClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                SubscriptionPaymentActivity_Depricated.PaymentHandler listener = (SubscriptionPaymentActivity_Depricated.PaymentHandler) target;
                listener.activity.binding.payButton.performClick();
                break;
            }
            default: {
                dialog.dismiss();
                PaymentUtil util = (PaymentUtil) target;
                util.activity.setResult(0);
                util.activity.finish();
                break;
            }
        }
    }
}
