/*
 * Routes three unrelated Android callbacks through one object: the result of a notification
 * permission request, scroll events on a partner course screen, and a Play task failure. Each
 * method casts target to the screen it serves and reads or writes that screen's own analytics,
 * prefs, binding and flags, so a target of any other class throws ClassCastException at the cast.
 * Only the permission result looks at type.
 */
package androidx.credentials.playservices

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Shared callback implementation; [type] selects what [target] is and how each callback handles it.
 * The callbacks that only ran the credentials, media3, datatransport, PayU UPI and jsoup libraries'
 * own internals (their success, listener-event, critical-section, run and node-visitor callbacks)
 * are dropped: nothing in the tree constructs them.
 */
class MixedResultCallback(
    val target: Any,
    val type: Int
) : ActivityResultCallback<Any?>, NestedScrollView.OnScrollChangeListener, OnFailureListener {

    /**
     * The type that sends a permission result to ContentDisplayActivity; any other value treats
     * target as HomeActivity_Depriicated.
     */
    companion object {
        const val TYPE_CONTENT_DISPLAY = 4
    }

    override fun onActivityResult(result: Any?) {
        // The result is cast straight to Boolean, so a null or non-Boolean result throws here.
        val isGranted = result as Boolean
        when (type) {
            TYPE_CONTENT_DISPLAY -> ContentDisplayActivity.requestNotificationPermissionCallback(
                target as ContentDisplayActivity, isGranted
            )
            else -> {
                val host = target as HomeActivity_Depriicated
                if (isGranted) {
                    // A grant reports to the backend, logs the allow event and stores 2 under
                    // NOTIF_PERMISSION_COUNT; apply() writes the pref asynchronously.
                    host.updateBanckendWithNotificationPermission(false)
                    host.firebaseAnalytics.logEvent("Popup_notifs_permit_allow", null)
                    host.prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 2).apply()
                } else {
                    // A rejection logs first, then reports to the backend and shows the
                    // explanatory dialog again with the fixed title and text.
                    host.firebaseAnalytics.logEvent("Popup_notifs_permit_reject", null)
                    host.updateBanckendWithNotificationPermission(true)
                    host.showNotificationPermissionDialog(
                        "Don't miss out on\nImportant Notifications!",
                        "This will help you build habits and get you the right content for your daily study routine. All offers, exam announcements, study reminders come via notifications, so enable now and don't get left out."
                    )
                }
            }
        }
    }

    override fun onScrollChange(nestedScrollView: NestedScrollView, unusedScrollX: Int, i: Int, unusedOldScrollX: Int, i2: Int) {
        val fragment = target as com.valmerix.fragment.PartnerCourseFragment
        val scrollBounds = Rect()
        fragment.binding.nestedScrollView.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true when any part of the view is on screen, and it
        // overwrites scrollBounds, so the check below receives the rect from this call.
        if (fragment.binding.answerSubscriptionBinding.root.getLocalVisibleRect(scrollBounds)) {
            // hasLoaded lets the footer event fire only once per fragment, on the first scroll
            // that shows the footer.
            if (!fragment.hasLoaded) {
                fragment.analytics.logEvent("PartnerScr_Watermark_Footer", null)
                fragment.hasLoaded = true
            }
        }
        // isLoadingCourses works as a one-shot flag: the package title is rewritten only the first
        // time its layout scrolls into view.
        if (fragment.binding.infinityPackage.packageLayout.getLocalVisibleRect(scrollBounds) && !fragment.isLoadingCourses) {
            // A title that already wraps to two lines becomes "Infinity Package for \n<catName>"
            // and the subtitle is hidden. Otherwise the short fixed title is shown with a "for
            // <catName>" subtitle. A missing catName gives an empty name.
            if (fragment.binding.infinityPackage.titleText.lineCount == 2) {
                fragment.binding.infinityPackage.titleText.text = "Infinity Package for \n" + fragment.prefs.getString("catName", "")
                fragment.binding.infinityPackage.subtitleText.visibility = View.GONE
            } else {
                fragment.binding.infinityPackage.titleText.text = "Learnly Infinity Package"
                fragment.binding.infinityPackage.subtitleText.visibility = View.VISIBLE
                fragment.binding.infinityPackage.subtitleText.text = "for " + fragment.prefs.getString("catName", "")
            }
            fragment.isLoadingCourses = true
        }
    }

    /**
     * Target must be an Activity; every failure logs the same fixed event, and e is not used.
     */
    override fun onFailure(e: Exception) {
        FirebaseAnalytics.getInstance(target as Activity).logEvent("playstore_rating_Failed1", null)
    }
}
