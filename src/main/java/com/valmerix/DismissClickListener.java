/*
 * Closes the dialog it was built with when its view is clicked, and every requestCode branch ends
 * in dialog.dismiss().
 */
package com.valmerix;

import android.app.Dialog;
import android.view.View;

import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.UnAttemptedTestActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int requestCode;
    public final Dialog dialog;

    /**
     * originalCode is stored as requestCode. Values other than 0 and 1, including negatives, take
     * the default branch, so the dialog is dismissed for any code.
     */
    public DismissClickListener(Dialog dialog, int originalCode) {
        this.requestCode = originalCode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(requestCode) {
            case 0: {
                int defaultValue = PaymentCardsActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }

            case 1: {
                int startPageIndex = RecommendedDocActivity.DEFAULT_TAB;
                dialog.dismiss();
                return;
            }

            default: {
                int defaultIndex = UnAttemptedTestActivity.DEFAULT_INDEX;
                dialog.dismiss();
            }
        }
    }
}
