/*
 * Common dialog callback whose positive click has an empty body, for dialogs needing no follow-up.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

/** No-op */
public final class DismissDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override public void onPositiveClick() {
        // Do nothing
    }
}
