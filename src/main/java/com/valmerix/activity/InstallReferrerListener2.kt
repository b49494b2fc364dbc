/*
 * Handles the install referrer connection for the splash screen. On response code 0 it reads the
 * referrer into the activity, fires the first API call once, stores the referrer in shared
 * preferences and acts on its value. The client connection is ended after every setup result, even
 * when reading the referrer throws.
 */
package com.valmerix.activity

import android.os.Handler
import android.text.TextUtils
import android.webkit.URLUtil
import com.android.installreferrer.api.InstallReferrerStateListener
import com.valmerix.datamodels.DemoSettings

/**
 * install referrer listener
 */
class InstallReferrerListener2(private val referrerClient: com.android.installreferrer.api.InstallReferrerClient,
private val activity: SplashScreenActivity
): InstallReferrerStateListener
{
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            0
            -> {
                try {
                    activity.installReferrer = referrerClient.getInstallReferrer().getInstallReferrer()

                    // The "first_api_call" flag is set only after makeFirstApiCall, so the call
                    // happens on the first successful setup and not again.
                    if (!activity.sharedPrefs!!.getBoolean("first_api_call", false)) {
                        SplashScreenActivity.makeFirstApiCall(activity)
                        activity.sharedPrefs!!.edit()?.putBoolean("first_api_call", true)?.apply()
                    }

                    // A blank or non-URL referrer is kept under "install_referrer"; a valid URL
                    // instead clears that key and is saved as "clicked_link".
                    if (TextUtils.isEmpty(activity.installReferrer) || !URLUtil.isValidUrl(
                            activity.installReferrer!!.trim { it <= ' ' })
                    )
                        activity.sharedPrefs!!.edit()?.putString("install_referrer", activity.installReferrer)?.apply()
                    else {
                        activity.sharedPrefs!!.edit()?.remove("install_referrer")?.apply()
                        activity.sharedPrefs!!.edit()?.putString("clicked_link", activity.installReferrer)
                            ?.apply()
                    }


                    if (!TextUtils.isEmpty(activity.installReferrer)) {
                        // Posted to the main looper so the follow-up runs on the UI thread.
                        Handler(activity.mainLooper).post(androidx.compose.ui.contentcapture.j(4, activity.installReferrer, activity))
                    }

                    // Matched ignoring case, so "gotit" also switches on the demo defaults.
                    if(!TextUtils.isEmpty(activity.installReferrer) && activity.installReferrer.equals("GOTIT", true))
                    {
                        DemoSettings.enableDemoDefaults(activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }

            }
        }
        referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

}
