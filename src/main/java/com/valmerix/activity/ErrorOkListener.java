package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

/** The OK of an upload error dialog: it only closes the dialog. */
public final class ErrorOkListener implements CommonDialog.CommonDialogCallback {
}
