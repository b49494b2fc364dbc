/*
 * Each tap records "sb_Switch_to_ER" on the activity and in analytics before trying to leave. If
 * the launch fails, it builds a VIEW intent for the store page and starts it only if some activity
 * can resolve it. Otherwise it shows a "something went wrong" toast.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;

/**
 * Opens the installed com.valmerix app, or falls back to its Play Store page when it cannot be
 * launched.
 */
public final class OpenStoreClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public OpenStoreClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event name is kept on the activity as well as being logged, so it is set even if the
        // launch below fails.
        activity.switchEventName = "sb_Switch_to_ER";
        activity.firebaseAnalytics.logEvent("sb_Switch_to_ER", null);
        // Any exception thrown while starting the launch intent sends control to the store
        // fallback.
        try {
            activity.startActivity(
                    activity.getPackageManager().getLaunchIntentForPackage("com.valmerix")
            );
        } catch (Exception e) {
            Intent homeScreen = new Intent(Intent.ACTION_VIEW);
            PackageManager packageManager = activity.getPackageManager();
            String url = null;
            if (!TextUtils.isEmpty(url)) {
                homeScreen.setData(Uri.parse(url));
            } else {
                homeScreen.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valmerix"));
            }
            // resolveActivity returns null when no installed activity can handle the VIEW intent,
            // which is the case that falls through to the toast.
            if (homeScreen.resolveActivity(packageManager) != null) {
                activity.startActivity(homeScreen);
            } else {
                Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }
}
