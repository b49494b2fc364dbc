/*
 * Forwards a bottom-sheet click to the payment activity with the string chosen when the listener
 * was built, then closes the sheet.
 */
package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetActionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final SubscriptionPaymentBaseClass activity;
    public final String value;

    public BottomSheetActionClickListener(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass, String str, BottomSheetDialog bottomSheetDialog) {
        this.activity = subscriptionPaymentBaseClass;
        this.value = str;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = SubscriptionPaymentBaseClass.staticState;
        // This runs before dismiss, so if onBottomSheetAction throws, the sheet stays open.
        this.activity.onBottomSheetAction(this.value);
        this.dialog.dismiss();
    }
}
