/*
 * Click handler for the daily question limit dialog. It opens PaymentBaseActivity with a source
 * and a message describing the limit, then closes the dialog and QuestionActivity.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public final class QuestionLimitClickListener implements View.OnClickListener {
    public final QuestionActivity activity;
    public final AlertDialog dialog;

    public QuestionLimitClickListener(QuestionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The category id, category name and course id are all passed as the string "0".
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("catId", String.valueOf(0)), new kotlin.Pair<>("catName", String.valueOf(0)));
        bundle.putString("courseId", String.valueOf(0));
        bundle.putString("source", "Question limit popup");
        bundle.putString("ad_text", "Maximum question limit reached for the day");
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The dialog is dismissed before the activity finishes so that it is not left attached to
        // a closing window.
        dialog.dismiss();
        activity.finish();
    }
}
