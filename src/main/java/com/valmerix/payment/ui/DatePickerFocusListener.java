/*
 * Opens the payment UI widget as a dialog when its input field gains focus. Before showing the
 * widget, it hands the widget the fragment's click handler.
 */
package com.valmerix.payment.ui;

import android.view.View;

public final class DatePickerFocusListener implements View.OnFocusChangeListener {

    public final PlansPurchaseFragment fragment;

    public DatePickerFocusListener(PlansPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus is gained and the widget exists but is not already added. This
        // keeps a second copy from being shown while one is open.
        if (hasFocus && fragment.payuUiWidget != null && !fragment.payuUiWidget.isAdded()) {
            com.payu.payuui.Widget.a datePicker = fragment.payuUiWidget;
            if (datePicker != null) {
                // The handler is set before show, so the widget has it from the moment it appears.
                datePicker.x1 = fragment.clickHandler;
            }
            if (datePicker != null) {
                datePicker.show(fragment.requireActivity().getSupportFragmentManager(), "DatePicker");
            }
        }
    }
}
