/*
 * Dialog button handler that closes whichever dialog the HomeActivity holds as activeDialog.
 */
package com.valmerix.home;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public DismissDialogListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is read when the click happens and may be null, in which case nothing
        // happens.
        androidx.appcompat.app.AppCompatDialog dialog = this.activity.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
