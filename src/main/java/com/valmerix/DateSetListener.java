/*
 * Receives the date chosen in the payment activity's picker and writes it into the card layout's
 * date field as a month, a slash and a two-digit number.
 */
package com.valmerix;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.valmerix.databinding.CardPaymentBinding;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PaymentCardsActivity activity;

    public DateSetListener(PaymentCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int defaultValue = PaymentCardsActivity.DEFAULT_VALUE;
        int yy = dayOfMonth % 100;

        ((CardPaymentBinding) activity.getBinding().cardLayout).dateInput.setText(month + "/" + yy);

        TextUtils.isEmpty(String.valueOf(((CardPaymentBinding) activity.getBinding().cardLayout).dateInput.getText()));
    }
}
