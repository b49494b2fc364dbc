/*
 * Dialog callback that opens the app whose launch intent it looks up. If that fails, it opens the
 * app's store page instead. Cancelling the dialog does nothing.
 */
package com.valmerix.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog2;

public final class AppRedirectHandler implements CommonDialog2.DialogCallback {

    public final HomeActivity activity;

    public AppRedirectHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onUpdate() {
        HomeActivity homeActivity = this.activity;
        try {
            // Any exception from looking up or starting the launch intent falls through to the
            // store-page route below.
            Intent launchIntentForPackage = homeActivity.getPackageManager().getLaunchIntentForPackage("com.valmerix");
            homeActivity.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            // App cannot be launched directly, fall back to its store page
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                PackageManager packageManager = homeActivity.getPackageManager();
                homeActivity.getClass();
                if (!TextUtils.isEmpty(null)) {
                    homeActivity.getClass();
                    intent.setData(Uri.parse(null));
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));
                }
                // The view intent is started only if some activity on the device can handle it.
                // Otherwise a "something went wrong" toast is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    homeActivity.startActivity(intent);
                } else {
                    Toast.makeText(homeActivity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
