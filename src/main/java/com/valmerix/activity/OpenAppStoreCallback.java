/*
 * Answers a two-button dialog. The negative button does nothing. The positive one tries to launch
 * the installed package com.valmerix and, if that throws, opens its Play Store details page
 * through a view intent, with a toast when nothing can handle that.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog2;

public final class OpenAppStoreCallback implements CommonDialog2.DialogCallback {
        public final HomeActivity_Depriicated activity;

        public OpenAppStoreCallback(HomeActivity_Depriicated held) { this.activity = held; }

        @Override public void onNegativeClick() {
        }

        @Override public void onPositiveClick() {
            // Any exception while looking up or starting the launch intent falls through to the
            // store page fallback below.
            try {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.valmerix");
                activity.startActivity(intent);
            } catch (Exception err) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    PackageManager packageManager = activity.getPackageManager();

                    if (!TextUtils.isEmpty(null)) {
                        intent.setData(Uri.parse(null));
                    } else {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));  // Default URL
                    }

                    // resolveActivity checks that some installed app accepts the view intent
                    // before it is started; otherwise only the error toast appears.
                    if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception nested) {
                }
            }
        }
    }
