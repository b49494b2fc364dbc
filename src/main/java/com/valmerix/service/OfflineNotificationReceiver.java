/*
 * Handles a tapped offline notification carried as broadcast extras. It reports the tap to the
 * server without waiting for a reply, logs an analytics event named after the notification, and
 * then opens the notification's link. With no cached user token the link goes to the splash
 * screen. Otherwise the link is parsed into a deep-link intent, and HomeActivity is launched first
 * when the app is not in the foreground.
 */
package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;


import com.valmerix.MyApplication;
import com.valmerix.activity.SplashScreenActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class OfflineNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast without extras is ignored: nothing is reported, logged or opened.
        if (extras != null) {
            // Each missing extra reads as an empty string, so the request and the intents below
            // get empty values rather than null.
            String stringExtra = extras.getString("link", "");
            String stringExtra2 = extras.getString("title", "");
            String stringExtra3 = extras.getString("desc", "");
            extras.getString("type", "");
            String stringExtra4 = extras.getString("image", "");
            String string2 = extras.getString("name", "");
            String stringExtra5 = extras.getString("ReceivedDateTime", "");
            String string3 = extras.getString("notiTypeId", "");
            UserCacheManager userCacheManager = new UserCacheManager(context);
            UserData userData = userCacheManager.getUserData();
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.put(stringExtra2, "title");
            builder.put(stringExtra3, "description");
            builder.put(stringExtra, "url");
            builder.put(stringExtra4, "imageLink");
            // A missing or empty type id is sent as "0".
            builder.put(TextUtils.isEmpty(string3) ? "0" : string3, "notificationType");
            builder.put(string2, "notificationTypeName");
            builder.put(stringExtra5, "receivedDateTime");
            CommonParams commonParams = new CommonParams(builder);
            // The request is queued asynchronously, and navigation below goes ahead at once.
            // SaveNotificationClickCallback gets the same params so it can include them in error
            // reports.
            RestClient.getApiService().saveNotificationClick(commonParams.getMap()).enqueue(new SaveNotificationClickCallback(context, commonParams));
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("Notification_Name", string2);
            instance.logEvent("App_Notification_Opened", bundle);
            // A missing user or an empty token counts as logged out, and the raw link is handed to
            // the splash screen as VIEW data.
            if (userData == null || TextUtils.isEmpty(userData.getToken())) {
                Intent intent2 = new Intent(context, SplashScreenActivity.class);
                // A receiver's Context is not an Activity, so the activity needs NEW_TASK to
                // start.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse(stringExtra));
                context.startActivity(intent2);
            } else {
                Intent deepLinkIntent = CommonUtil.Companion.parseDeepLink(context, Uri.parse(stringExtra));
                // If the link cannot be turned into an intent, nothing is opened.
                if (deepLinkIntent != null) {
                    // When the app is in the background, HomeActivity is started in a cleared task
                    // before the deep-link intent is started.
                    if (!MyApplication.isAppInForeground) {
                        Intent intent3 = new Intent(context, HomeActivity.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent3);
                    }
                    deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(deepLinkIntent);
                }
            }
        }
    }
}
