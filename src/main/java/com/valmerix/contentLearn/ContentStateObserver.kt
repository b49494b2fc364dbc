/*
 * Reacts to LiveData emissions in one of two ways chosen by mode. In mode 0 the value is an active
 * flag for DocViewerActivity. For content type t, the cached up-next list is first republished or
 * requested from the server. The viewer's views and bottom-bar buttons then switch between the
 * active layout and a premium offer whose price comes from preferences. In any other mode the
 * value is a running flag for NotificationService. The service's notification is rebuilt with
 * fresh delete and content intents aimed at NotificationRecieverActivity and a Cancel action that
 * stops or starts the service. It is posted under id 1 unless the service is stopped.
 */
package com.valmerix.contentLearn

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.valmerix.FontRes
import com.valmerix.activity.NotificationRecieverActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.service.NotificationService
import com.valmerix.util.CustomTypefaceSpan
import com.google.gson.Gson
import java.util.Random

/**
 * context is cast per mode to DocViewerActivity or NotificationService, so the observer must be
 * registered with the matching pair.
 */
class ContentStateObserver(
    val context: ContextWrapper,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // isActive is nullable here but forced with !! further down, so a null emission
                // throws after the up-next step has already run.
                val isActive = value as Boolean?
                val activity = context as DocViewerActivity
                // The up-next step depends only on the content type, matched case-insensitively,
                // and runs whether or not isActive is true.
                if (activity.mContVModel.contentType.equals("t", ignoreCase = true)) {
                    val directCourseId = activity.mContVModel.directCourseId
                    Log.e("upnext", "_" + directCourseId)
                    // A non-empty cached list is reposted to upNextListResponse instead of asking
                    // the server again.
                    if (activity.mContVModel.upNextList.size > 0) {
                        activity.mContVModel.upNextListResponse
                            .setValue(activity.mContVModel.upNextList)
                    } else if (!TextUtils.isEmpty(directCourseId) && !directCourseId.equals("0", ignoreCase = true)
                        && !directCourseId.equals("-1", ignoreCase = true)
                    ) {
                        // Reached only with a non-empty course id other than 0 or -1; for example,
                        // a course id of -1 skips the request. Each add call takes the value first
                        // and the parameter name second.
                        val builder = CommonParams.Builder()
                        val userCacheManager = activity.mContVModel.userCacheManager
                        builder.add(userCacheManager?.getUserName(), "token")
                        builder.add("API_KEY_PLACEHOLDER", "apiKey")
                        builder.add(directCourseId, "CourseId")
                        builder.add(activity.mContVModel.conId, "ContentId")
                        val params = CommonParams(builder)
                        // Only the parameter names are logged; the values include the user token
                        Log.e(activity.logTag, "api upnext__tt_" + params.getMap().keys)
                        val mContVModel = activity.mContVModel
                        mContVModel.getUpNextResponse(params.getMap())
                    }
                }
                Log.d("is_active", isActive.toString())
                // 0 and 8 are View.VISIBLE and View.GONE. When active, the active-only views and
                // the menu button show, while save, share and download are hidden. The premium
                // strip is hidden and made non-clickable.
                if (isActive!!) {
                    activity.contentBinding2?.activeOnlyView?.setVisibility(0)
                    activity.contentBinding2?.activeOnlyViewSecondary?.setVisibility(0)
                    activity.contentBinding2?.inactiveOnlyView?.setVisibility(8)
                    activity.bottomBarBinding?.ivMenu?.setVisibility(0)
                    activity.bottomBarBinding?.ivSave?.setVisibility(8)
                    activity.bottomBarBinding?.ivShare?.setVisibility(8)
                    activity.bottomBarBinding?.ivDownload?.setVisibility(8)
                    activity.bottomBarBinding?.ivShare?.setOnClickListener(DocViewerShareClickListener(activity, 1))
                    activity.bottomBarBinding?.ivSave?.setOnClickListener(DocViewerSaveClickListener(activity, 1))
                    Log.e("upn", "llpremium visibity gone")
                    activity.contentBinding2?.llPremium?.setVisibility(8)
                    activity.contentBinding2?.llPremium?.setClickable(false)
                } else {
                    // When inactive, only the download button remains in the bottom bar, and the
                    // premium strip is shown and made clickable.
                    activity.contentBinding2?.activeOnlyView?.setVisibility(8)
                    activity.contentBinding2?.activeOnlyViewSecondary?.setVisibility(8)
                    activity.bottomBarBinding?.ivMenu?.setVisibility(8)
                    activity.bottomBarBinding?.ivSave?.setVisibility(8)
                    activity.bottomBarBinding?.ivDownload?.setVisibility(0)
                    activity.bottomBarBinding?.ivShare?.setVisibility(8)
                    activity.bottomBarBinding?.ivDownload?.setOnClickListener(DocViewerActionListener(activity, 1))
                    activity.contentBinding2?.inactiveOnlyView?.setVisibility(0)
                    // Missing preferences fall back to 99 and the rupee sign, giving the label
                    // Premium plans starting at ₹99 per month.
                    val monthlyCost = activity.mContVModel.defaultPreferences
                        .getString("per_month_cost", "99")
                    val currencySymbol = activity.mContVModel.defaultPreferences
                        .getString("total_emoney_currency", "\u20b9")
                    val typeface = androidx.core.content.res.ResourcesCompat.getFont(activity, FontRes.lato_black)
                    val label = StringBuilder().append("Premium plans starting at ").append(currencySymbol).append("").append(monthlyCost).append(" per month").toString()
                    // Index 25 is the space after at, so with the defaults the bold span covers "
                    // ₹99 per month". 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the !! on
                    // typeface requires getFont to return a font.
                    val premiumText = SpannableString(label)
                    // The price part after the fixed prefix is shown in the bold font
                    premiumText.setSpan(CustomTypefaceSpan(typeface!!), 25, premiumText.length, 33)
                    activity.contentBinding2?.tvPremiumPlans?.setText(premiumText)
                    activity.contentBinding2?.llPremium?.setVisibility(0)
                    activity.contentBinding2?.llPremium?.setClickable(true)
                    Log.e("upn", "llpremium visibity visibl")
                }
            }
            else -> {
                // Here value must be a non-null Boolean telling whether the service is running.
                val isRunning = value as Boolean
                val service = context as NotificationService
                val random = Random()
                // Random id from 1 to 10000, put into both bundles so NotificationRecieverActivity
                // receives the same id from either intent.
                val notificationId = random.nextInt(10000) + 1
                val bundle = Bundle()
                Log.d("NotificationService", "updateNotificationTrackingState: ----" + service.buttonLink)
                // buttonBundle travels with the content intent and carries the button link and a
                // stop-service marker. bundle travels with the delete intent and carries the
                // notification data as JSON.
                val buttonBundle = Bundle()
                buttonBundle.putString("notification_button_link_1", service.buttonLink)
                buttonBundle.putInt("notification_id", notificationId)
                buttonBundle.putString("ACTION_STOP_SERVICE", "ACTION_STOP_SERVICE")
                bundle.putString("notification_string", Gson().toJson(service.notificationData))
                bundle.putInt("notification_id", notificationId)
                val deleteIntent = Intent(service, NotificationRecieverActivity::class.java)
                deleteIntent.setAction("notification_action_delete")
                deleteIntent.putExtras(bundle)
                val sdkInt = Build.VERSION.SDK_INT
                // FLAG_IMMUTABLE is only added from API 23 (M), the level that introduced it.
                // FLAG_ONE_SHOT lets each PendingIntent be sent once.
                val deletePendingIntent = if (sdkInt >= Build.VERSION_CODES.M)
                    PendingIntent.getActivity(service, random.nextInt(10000) + 1, deleteIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                else
                    PendingIntent.getActivity(service, random.nextInt(10000) + 1, deleteIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                val buttonIntent = Intent(service, NotificationRecieverActivity::class.java)
                buttonIntent.setAction("notification_action_button")
                buttonIntent.putExtras(buttonBundle)
                val buttonPendingIntent = if (sdkInt >= Build.VERSION_CODES.M)
                    PendingIntent.getActivity(service, random.nextInt(10000) + 1, buttonIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                else
                    PendingIntent.getActivity(service, random.nextInt(10000) + 1, buttonIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                val servicePendingIntent: PendingIntent
                // Running maps to the stop action with request code 1, and not running maps to
                // start-or-resume with code 2. The same Cancel button therefore stops a running
                // service or starts a stopped one.
                if (isRunning) {
                    val serviceIntent = Intent(service, NotificationService::class.java)
                    serviceIntent.setAction("ACTION_STOP_SERVICE")
                    servicePendingIntent = PendingIntent.getService(service, 1, serviceIntent, PendingIntent.FLAG_MUTABLE)
                } else {
                    val serviceIntent = Intent(service, NotificationService::class.java)
                    serviceIntent.setAction("ACTION_START_OR_RESUME_SERVICE")
                    servicePendingIntent = PendingIntent.getService(service, 2, serviceIntent, PendingIntent.FLAG_MUTABLE)
                }
                val manager = service.getSystemService("notification") as NotificationManager
                service.getNotificationBuilder()
                // Clears the builder's existing actions before the current one is added
                val actionsField = androidx.core.app.NotificationCompat.Builder::class.java.getDeclaredField("mActions")
                // mActions is not public on NotificationCompat.Builder, so it is opened by
                // reflection and replaced with an empty list.
                actionsField.setAccessible(true)
                actionsField.set(service.getNotificationBuilder(), ArrayList<Any>())
                // When the service is stopped, the actions are still cleared but no notification
                // is posted.
                if (!service.isStopped) {
                    val builder = service.baseNotificationBulider
                    builder.addAction(0, "Cancel", servicePendingIntent)
                    // The builder holding the Cancel action becomes currentNotificationBuilder
                    // before title, subtext and intents are set through getNotificationBuilder.
                    service.currentNotificationBuilder = builder
                    service.timerValue as Long
                    if (service.notificationTitle != null) {
                        service.getNotificationBuilder().setContentTitle(service.notificationTitle)
                    }
                    if (service.notificationText != null) {
                        service.getNotificationBuilder().setSubText(service.notificationText)
                    }
                    service.getNotificationBuilder().setContentIntent(buttonPendingIntent)
                    service.getNotificationBuilder().setDeleteIntent(deletePendingIntent)
                    // The fixed id 1 makes each emission replace the previous notification. The
                    // random id only travels in the intent extras.
                    manager.notify(1, service.getNotificationBuilder().build())
                }
            }
        }
    }
}
