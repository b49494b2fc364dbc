/*
 * Opens the payment activity's picker fragment, under the tag DatePicker, when the watched field
 * gains focus.
 */
package com.valmerix;

import android.view.View;

public final class CardFocusChangeListener implements View.OnFocusChangeListener {
    public final PaymentCardsActivity activity;
    
    public CardFocusChangeListener(PaymentCardsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The isAdded check stops a second show while the fragment is still attached, since
            // showing an already added fragment again throws.
            if (!activity.payuWidget.isAdded()) {
                activity.payuWidget.x1 = activity.resultListener;
                activity.payuWidget.show(activity.getSupportFragmentManager(), "DatePicker");
            }
        } else {
            int defaultValue = PaymentCardsActivity.DEFAULT_VALUE;
        }
    }
}
