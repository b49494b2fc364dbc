package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class DownloadApkPermissionCallback implements CommonDialog.CommonDialogCallback {
    public final DownloadApkActivity activity;

    public DownloadApkPermissionCallback(DownloadApkActivity downloadApkActivity) {
        this.activity = downloadApkActivity;
    }

    @Override // com.valmerix.commondialog.CommonDialog.CommonDialogCallback
    public final void onPositiveClick() {
        String[] permissions = DownloadApkActivity.PERMISSIONS;
        // Runs only on the dialog's positive click. The permission list comes from
        // DownloadApkActivity.PERMISSIONS, so changes there apply here.
        androidx.core.app.ActivityCompat.requestPermissions(this.activity, permissions, 17);
    }
}
