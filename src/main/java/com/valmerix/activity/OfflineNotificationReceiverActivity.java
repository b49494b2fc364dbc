/*
 * Runs when an offline notification is tapped. It cancels the notification, reports the click to
 * the server and to Firebase Analytics, and then routes the user. A logged-in user goes to the
 * screen parsed from either the notification link or the first non-empty action button link. When
 * the app is not in the foreground, HomeActivity is started first. A user without a cached
 * positive id is sent to SplashScreenActivity with the notification link as its data. The activity
 * finishes after it starts a target.
 */
package com.valmerix.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.LayoutRes;
import com.valmerix.MyApplication;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class OfflineNotificationReceiverActivity extends AppCompatActivity {

    /**
     * The button links are read from the extras in onCreate and checked in order: one, two, three.
     */
    public String firstButtonLink, secondButtonLink, thirdButtonLink;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(LayoutRes.activity_notification_reciever);
        analytics = FirebaseAnalytics.getInstance(this);

        // Without an intent or extras nothing else runs, and the activity stays open on its
        // layout.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Cancels by the id passed in the extras; a missing id falls back to 0.
                int notificationId = getIntent().getExtras().getInt("notification_id", 0);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (null != manager) {
                    manager.cancel(notificationId);
                }

                // Every extra defaults to an empty string, so later checks see missing values as
                // empty rather than null.
                String link = extras.getString("link", "");
                String title = extras.getString("title", "");
                String desc = extras.getString("desc", "");
                String type = extras.getString("type", "");
                String image = extras.getString("image", "");
                String name = extras.getString("name", "");
                String notiTypeId = extras.getString("notiTypeId", "");
                firstButtonLink = getIntent().getExtras().getString("notification_button_link_1", "");
                secondButtonLink = getIntent().getExtras().getString("notification_button_link_2", "");
                thirdButtonLink = getIntent().getExtras().getString("notification_button_link_3", "");
                String receivedDateTime = extras.getString("ReceivedDateTime", "");

                CommonUtil.Companion  companion = CommonUtil.Companion;
                Uri uri = null;

                UserCacheManager cacheManager = new UserCacheManager(this);
                UserData userData = cacheManager.getUserData();

                // Each value comes first and its key second. An empty notiTypeId is sent as "0".
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(cacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.add(title, "title");
                builder.add(desc, "description");
                builder.add(link, "url");
                builder.add(image, "imageLink");
                builder.add(TextUtils.isEmpty(notiTypeId) ? "0" : notiTypeId, "notificationType");
                builder.add(name, "notificationTypeName");
                builder.add(receivedDateTime, "receivedDateTime");
                final CommonParams commonParams = new CommonParams(builder);

                // The click report is sent asynchronously before routing, whether or not the user
                // is logged in, and routing below does not wait for it.
                RestClient.getApiService().saveNotificationClick(commonParams.getParams())
                        .enqueue(new SaveNotificationCallback2(this, commonParams));

                // The same bundle is reused for the button events, so each of them carries
                // Notification_Name.
                Bundle bundle = new Bundle();
                bundle.putString("Notification_Name", name);
                analytics.logEvent("App_Notification_Opened", bundle);

                Intent userIntent = null;
                // A cached user with a positive id counts as logged in; anyone else goes to the
                // splash screen.
                if (userData != null && userData.getUserId() > 0) {
                    // For an action button tap the first non-empty link wins. With link 1 empty
                    // and link 2 set, link 2 is parsed and logged as the second button. If all
                    // three are empty, userIntent stays null and nothing is started.
                    if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("notification_action_button")) {
                        if (!TextUtils.isEmpty(firstButtonLink)) {
                            analytics.logEvent("Notif_off1_btn_click", bundle);
                            uri = Uri.parse(firstButtonLink);
                            userIntent = companion.parseDeepLink(this, uri);
                            // If the link does not yield an intent, the method returns without
                            // starting anything or finishing.
                            if (userIntent == null) return;
                        } else if (!TextUtils.isEmpty(secondButtonLink)) {
                            analytics.logEvent("Notif_off2_btn_click", bundle);
                            uri = Uri.parse(secondButtonLink);
                            userIntent = companion.parseDeepLink(this, uri);
                            if (userIntent == null) return;
                        } else if (!TextUtils.isEmpty(thirdButtonLink)) {
                            analytics.logEvent("Notif_off3_btn_click", bundle);
                            uri = Uri.parse(thirdButtonLink);
                            userIntent = companion.parseDeepLink(this, uri);
                            if (userIntent == null) return;
                        }
                    } else {
                        // A plain tap uses the notification's main link; a null result skips the
                        // navigation below.
                        uri = Uri.parse(link);
                        userIntent = companion.parseDeepLink(this, uri);
                    }
                    if (userIntent != null) {
                        // When the app is in the background, Home is started in a cleared task
                        // before the target screen is started.
                        if (!MyApplication.isAppInForeground) {
                            Intent homeActivityIntent = new Intent(this, HomeActivity.class);
                            homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(homeActivityIntent);
                            finish();
                        }
                        userIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(userIntent);
                        finish();
                    }
                } else {
                    // The splash screen gets the raw link as its VIEW data; an empty link parses
                    // to an empty Uri.
                    Intent splashScreenIntent = new Intent(this, SplashScreenActivity.class);
                    splashScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    splashScreenIntent.setAction(Intent.ACTION_VIEW);
                    splashScreenIntent.setData(Uri.parse(link));
                    startActivity(splashScreenIntent);
                    finish();
                }
            }
        }
    }
}
