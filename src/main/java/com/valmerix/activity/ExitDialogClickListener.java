/*
 * Button handler for a bottom sheet in TestRevisionActivity. It logs the "PrctRev_atmpt_exit_cont"
 * event with no parameters and then dismisses the sheet; the activity itself is not finished here.
 */
package com.valmerix.activity;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener
{
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final TestRevisionActivity activity;

    public ExitDialogClickListener(TestRevisionActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        TestRevisionActivity activity = this.activity;
        activity.analytics.logEvent("PrctRev_atmpt_exit_cont", null);
        this.dialog.dismiss();
    }
}
