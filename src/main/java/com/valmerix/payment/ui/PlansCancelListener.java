/*
 * When the dialog is cancelled, for example by the back button or an outside touch, it clicks the
 * toolbar's cancel action view. It does this only if clickPositive was true at construction;
 * otherwise cancelling does nothing here.
 */
package com.valmerix.payment.ui;

import android.content.DialogInterface;

public final class PlansCancelListener implements DialogInterface.OnCancelListener {
    public final boolean clickPositive;
    public final PlansPurchaseFragment fragment;

    public PlansCancelListener(boolean clickPositive, PlansPurchaseFragment fragment) {
        this.clickPositive = clickPositive;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(clickPositive)
            fragment.getBinding().includedToolbar.cancelActionView.performClick();

    }
}
