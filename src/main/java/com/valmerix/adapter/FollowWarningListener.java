package com.valmerix.adapter;

import com.valmerix.commondialog.CommonDialog;

/** The OK of the warning the server sends back for a follow: it only closes the dialog. */
public final class FollowWarningListener implements CommonDialog.CommonDialogCallback {
}
