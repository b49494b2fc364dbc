/*
 * Key listener for a DocViewerActivity bottom sheet that closes both the sheet and the activity
 * when Back is released.
 */
package com.valmerix.contentLearn;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final BottomSheetDialog dialog;
    public final DocViewerActivity activity;

    public DialogBackKeyListener(BottomSheetDialog dialog, DocViewerActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = DocViewerActivity.DEFAULT_INDEX;
        // Key code 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so only the release of
        // Back is handled. The press and all other keys return false, and the dialog goes on
        // handling them as usual.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        // The sheet is dismissed before the activity finishes, and returning true marks the event
        // as consumed.
        this.dialog.dismiss();
        this.activity.finish();
        return true;
    }
}
