/*
 * Takes a received push payload, serializes the service's notificationData map to JSON, and either
 * hands image-bearing messages to NotificationBuilderTask or builds a plain-text notification
 * itself. The text path logs analytics and builds one content PendingIntent and three button
 * PendingIntents. All of them open NotificationHandlerActivity and carry the JSON and one shared
 * random notification id. Only buttons whose label text is non-empty are added. In the branch that
 * displays, a body equal (ignoring case) to the last body saved under notification_string in
 * defaultPreferences is not shown, and each shown body replaces that saved value.
 */
package com.valmerix.service

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.NotificationHandlerActivity
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import java.util.Random

/**
 * Shows a plain-text push notification with up to three action buttons. If an image or icon path
 * is present, NotificationBuilderTask handles the display instead.
 */
internal fun ValmerixFirebaseService.showNotificationContinuation(
    imagePath: String?,
    imageIconPath: String?,
    title: String?,
    body: String?,
    packName: String?,
    params: Bundle,
    notificationType: String?
) {
    try {
        // Reads the service-level map once so the null check and the serialization see the same
        // value. A null map or a failed toJson leaves notificationString holding its previous
        // value, and the bundles below carry that value.
        val notification = notificationData
        if (notification != null) {
            notificationString = Gson().toJson(notification)

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // When both paths are set, they go to the builder task unchecked. When only one is set, it
    // must also pass URLUtil.isValidUrl, otherwise control falls through to the text notification.
    // Example: imagePath "" and imageIconPath "x" reaches the else branch.
    if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageIconPath)) {
        NotificationBuilderTask(mContext, title, body, packName, imagePath, imageIconPath).execute()
    } else if (!TextUtils.isEmpty(imageIconPath) && URLUtil.isValidUrl(imageIconPath)) {
        NotificationBuilderTask(mContext, title, body, packName, "", imageIconPath).execute()
    } else if (!TextUtils.isEmpty(imagePath) && URLUtil.isValidUrl(imagePath)) {
        NotificationBuilderTask(mContext, title, body, packName, imagePath, "").execute()
    } else {

        // The caller's params bundle is modified in place and reused for the later Displayed
        // event, so the keys added here are logged again there.
        val bundualanalytics: Bundle? = params
        bundualanalytics!!.putString("type", notificationType)
        // The underscore prefix turns the boolean into a string such as "_true".
        bundualanalytics.putString("isAppForeground", "_" + isAppForeground)
        bundualanalytics.putString("Notification_Name", packName)
        firebaseAnalytics.logEvent("Push_Notification_Received3", bundualanalytics)

        // A message with neither title nor body is only logged and never shown.
        if (TextUtils.isEmpty(body) && TextUtils.isEmpty(title)) { // Blank Notification
            val bundle = Bundle()
            bundle.putString("Notification_Name", packName)
            firebaseAnalytics.logEvent("Blank_Notification_Received", bundle)
        } else {
            val random = Random()
            // requestCode is in 1..10000. It is both the id passed to cancel/notify and the
            // notification_id extra, so a second message drawing the same value replaces the
            // first.
            val requestCode = random.nextInt(10000) + 1
            val intent = Bundle()
            intent.putString("notification_string", notificationString)
            intent.putInt("notification_id", requestCode)

            // Each button bundle holds only its own numbered link key. A missing btnN_link entry
            // is stored as an empty string rather than left out.
            val intentbtn1 = Bundle()
            intentbtn1.putString("notification_string", notificationString)
            intentbtn1.putString("notification_button_link_1", notificationData?.get("btn1_link") ?: "")
            intentbtn1.putInt("notification_id", requestCode)

            val intentbtn2 = Bundle()
            intentbtn2.putString("notification_string", notificationString)
            intentbtn2.putString("notification_button_link_2", notificationData?.get("btn2_link") ?: "")
            intentbtn2.putInt("notification_id", requestCode)

            val intentbtn3 = Bundle()
            intentbtn3.putString("notification_string", notificationString)
            intentbtn3.putString("notification_button_link_3", notificationData?.get("btn3_link") ?: "")
            intentbtn3.putInt("notification_id", requestCode)


            // The body tap uses action notification_action_content, while all three buttons share
            // notification_action_button.
            var NotificationIntent = Intent(mContext, NotificationHandlerActivity::class.java)
            NotificationIntent.setAction("notification_action_content")
            NotificationIntent.putExtras(intent)

            // FLAG_IMMUTABLE exists from API 23, so older devices get the same flags without it.
            // FLAG_ONE_SHOT lets each PendingIntent fire only once.
            val pi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.getActivity(
                    mContext,
                    random.nextInt(10000) + 1,
                    NotificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            else
                PendingIntent.getActivity(
                    mContext,
                    random.nextInt(10000) + 1,
                    NotificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )

            //Button1
            NotificationIntent = Intent(mContext, NotificationHandlerActivity::class.java)
            // Reassigning NotificationIntent here is harmless because pi was already created from
            // the earlier instance. pi1 below uses this button-1 intent.
            NotificationIntent.setAction("notification_action_button")
            NotificationIntent.putExtras(intentbtn1)

            //Button2
            var NotificationIntent2 = Intent(mContext, NotificationHandlerActivity::class.java)
            NotificationIntent2.setAction("notification_action_button")
            NotificationIntent2.putExtras(intentbtn2)

            //Button3
            var NotificationIntent3 = Intent(mContext, NotificationHandlerActivity::class.java)
            NotificationIntent3.setAction("notification_action_button")
            NotificationIntent3.putExtras(intentbtn3)
            // Each button gets its own random request code. PendingIntents that differ only in
            // extras are matched as the same by the system, and FLAG_UPDATE_CURRENT would then
            // overwrite one button's link with another's.
            val pi1: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                    )
            val pi2: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent2,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent2,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                    )
            val pi3 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent3,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    PendingIntent.getActivity(
                        mContext,
                        random.nextInt(10000) + 1,
                        NotificationIntent3,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                    )

            val mNotificationObj =
                NotificationCompat.Builder(mContext, "6432")
            mNotificationObj.setSmallIcon(DrawableIds.ic_valmerix_notification)
            // An empty or null title falls back to the app_name string. The expanded BigTextStyle
            // title below uses the same fallback.
            mNotificationObj.setContentTitle(
                if (TextUtils.isEmpty(title)) getString(
                    StringRes.app_name
                ) else title
            )
            mNotificationObj.setContentText(
                CommonUtil.fromHtmlCompat(
                    body
                )
            )
            // With auto-cancel off, tapping leaves the notification in place. It is removed only
            // by the user or by a later cancel with the same id.
            mNotificationObj.setAutoCancel(false)
            mNotificationObj.setSound(defaultSoundUri)
            mNotificationObj.priority = NotificationCompat.PRIORITY_MAX
            mNotificationObj.setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    DrawableIds.notification_large_new
                )
            )
            mNotificationObj.setContentIntent(pi)


            // A button appears only when its btnN_text is non-empty, so a link without a label
            // adds nothing. Actions are added in order 1, 2, 3 with icon 0.
            val btn1Text = notificationData?.get("btn1_text") ?: ""
            val btn2Text = notificationData?.get("btn2_text") ?: ""
            val btn3Text = notificationData?.get("btn3_text") ?: ""
            if (!TextUtils.isEmpty(btn1Text))
                mNotificationObj.addAction(0, btn1Text, pi1)
            if (!TextUtils.isEmpty(btn2Text))
                mNotificationObj.addAction(0, btn2Text, pi2)
            if (!TextUtils.isEmpty(btn3Text))
                mNotificationObj.addAction(0, btn3Text, pi3)
            // The expanded style repeats title and body so the full converted text is visible,
            // while setContentText supplies the collapsed line.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(
                if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title
            )
            bigTextStyle.bigText(CommonUtil.fromHtmlCompat(body))
            mNotificationObj.setStyle(bigTextStyle)
            try {
                // A null notificationManager means nothing is shown and no Displayed event is
                // logged.
                if (notificationManager != null) {

                    if (TextUtils.isEmpty(notificationData?.get("timer_EndDateTime"))) {
                        Log.d("EduFirebase", "showNotification: -----5")
                        // The check compares the raw body, not the HTML-converted text, and
                        // ignores case, so "SALE" after "Sale" is dropped. A null body never
                        // equals the non-null stored string and is shown.
                        if (!defaultPreferences.getString("notification_string", "")
                                .equals(body, ignoreCase = true)
                        ) {
                            // Cancelling first removes any notification already posted under the
                            // same id before re-posting.
                            notificationManager?.cancel(requestCode)
                            notificationManager?.notify(requestCode, mNotificationObj.build())
                            // The saved body becomes the reference for the next message's
                            // duplicate check. apply() writes asynchronously.
                            defaultPreferences.edit().putString("notification_string", body)
                                .apply()

                            // Example: a 42-character body adds descl = "_42" before the event is
                            // logged.
                            if (body != null)
                                bundualanalytics.putString(
                                    "descl",
                                    "_" + body.length.toString()
                                ) //Putting an extra param "description length"
                            firebaseAnalytics.logEvent("Push_Notification_Displayed1", bundualanalytics)
                        }
                    } else {
                        // Reached only with a non-empty end date, so this check never passes.
                        if (TextUtils.isEmpty(notificationData?.get("timer_EndDateTime"))) {
                            Log.d("EduFirebase", "showNotification: ----4")
                            if (!defaultPreferences.getString("notification_string", "")
                                    .equals(body, ignoreCase = true)
                            ) {
                                notificationManager?.cancel(requestCode)

                                notificationManager?.notify(requestCode, mNotificationObj.build())
                                defaultPreferences.edit().putString("notification_string", body)
                                    .apply()

                                firebaseAnalytics.logEvent("Push_Notification_Displayed2", bundualanalytics)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
