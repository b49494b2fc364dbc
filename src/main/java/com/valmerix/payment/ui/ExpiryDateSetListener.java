/*
 * Date-picker callback that writes the chosen month and day into the card layout's expiry field as
 * "month/day". It reaches that field through the activity passed to its constructor.
 */
package com.valmerix.payment.ui;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

public final class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PaymentOtherOptionActivity activity;

    public ExpiryDateSetListener(PaymentOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
        // The month is written as DatePicker passes it, zero-based, and the year is not written;
        // month 2 and day 15 become "2/15".
        int twoDigitDay = day % 100;
        PaymentOtherOptionActivity activity = this.activity;
        activity.getBinding().cardLayout.etExpiryDate.setText(month + "/" + twoDigitDay);
        TextUtils.isEmpty(String.valueOf(activity.getBinding().cardLayout.etExpiryDate.getText()));
    }
}
