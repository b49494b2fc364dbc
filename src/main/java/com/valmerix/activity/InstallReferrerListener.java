/*
 * Receives the result of connecting to the install referrer service during splash. On a successful
 * connection it reads the referrer and triggers the first API call once. It then stores the
 * referrer as a clicked link when it is a valid URL, or as the raw install referrer otherwise. A
 * non-empty referrer is also posted to a main-thread task, and the value GOTIT turns on demo
 * defaults. The client connection is ended on every path.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.valmerix.datamodels.DemoSettings;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final SplashActivity activity;
    public final com.android.installreferrer.api.InstallReferrerClient referrerClient;

    public InstallReferrerListener(SplashActivity splashActivity, com.android.installreferrer.api.InstallReferrerClient client) {
        this.activity = splashActivity;
        this.referrerClient = client;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        SplashActivity splashActivity = this.activity;
        com.android.installreferrer.api.InstallReferrerClient client = this.referrerClient;
        // 0 is the OK response code; any other code skips straight to ending the connection.
        if (i == 0) {
            try {
                splashActivity.installReferrer = client.getInstallReferrer().getInstallReferrer();
                // The first_api_call flag is set only after makeFirstApiCall runs, so later
                // successful connections skip the call.
                if (!splashActivity.prefs.getBoolean("first_api_call", false)) {
                    SplashActivity.makeFirstApiCall(splashActivity);
                    splashActivity.prefs.edit().putBoolean("first_api_call", true).apply();
                }
                // A full URL is kept as the clicked link, anything else as the raw referrer
                if (TextUtils.isEmpty(splashActivity.installReferrer) || !URLUtil.isValidUrl(splashActivity.installReferrer.trim())) {
                    splashActivity.prefs.edit().putString("install_referrer", splashActivity.installReferrer).apply();
                } else {
                    splashActivity.prefs.edit().remove("install_referrer").apply();
                    splashActivity.prefs.edit().putString("clicked_link", splashActivity.installReferrer).apply();
                }
                if (!TextUtils.isEmpty(splashActivity.installReferrer)) {
                    String referrer = splashActivity.installReferrer;
                    // Posted to the main looper so the task runs on the UI thread.
                    new Handler(splashActivity.getMainLooper()).post(new androidx.compose.ui.contentcapture.j(4, referrer, splashActivity));
                }
                // The GOTIT match ignores case.
                if (!TextUtils.isEmpty(splashActivity.installReferrer) && splashActivity.installReferrer.equalsIgnoreCase("GOTIT")) {
                    DemoSettings.enableDemoDefaults(splashActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ended whether or not reading succeeded, since the client is not used again here.
        client.endConnection();
    }
}
