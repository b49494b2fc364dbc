package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * "Call us" in the office-hours sheet: closes the sheet and opens the dialer on the support number.
 */
public final class CallUsClickListener implements View.OnClickListener {
    private final ScheduleCallBackActivity activity;
    private final BottomSheetDialog dialog;

    public CallUsClickListener(ScheduleCallBackActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.dialSupportNumber();
    }
}
