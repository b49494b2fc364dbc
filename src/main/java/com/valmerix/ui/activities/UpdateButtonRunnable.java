package com.valmerix.ui.activities;

import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.ColorRes;
import com.valmerix.StringRes;

/**
 * Shows the edit-profile update button with its label and color when created with showUpdate true.
 * A false value leaves the button as it is and does not hide it.
 */
public final class UpdateButtonRunnable implements Runnable {
    public final EditProfileActivityKot activity;
    public final boolean showUpdate;

    public UpdateButtonRunnable(boolean isShowUpdate, EditProfileActivityKot activity) {
        this.showUpdate = isShowUpdate;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditProfileActivityKot activity = this.activity;
        if(this.showUpdate) {
            // The value read here is not used.
            Uri uri = EditProfileActivityKot.cameraImageUri;
            activity.getBinding().updateButton.setText(StringRes.update);
            activity.getBinding().updateButton.setVisibility(View.VISIBLE);
            activity.getBinding().updateButton.setTextColor(ContextCompat.getColor(activity, ColorRes.blue_white));
        }
    }
}
