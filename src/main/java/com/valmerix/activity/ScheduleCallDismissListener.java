/*
 * On click, asks the schedule-callback activity to dial its support number and then dismisses the
 * bottom sheet dialog it was given.
 */
package com.valmerix.activity;

import android.view.View;

public final class ScheduleCallDismissListener implements View.OnClickListener {
    public final ScheduleCallBackActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ScheduleCallDismissListener(ScheduleCallBackActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int noPurpose = ScheduleCallBackActivity.NO_PURPOSE;
        activity.dialSupportNumber();
        dialog.dismiss();
    }
}
