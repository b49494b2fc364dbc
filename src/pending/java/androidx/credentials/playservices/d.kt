package androidx.credentials.playservices

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.graphics.U
import androidx.core.widget.NestedScrollView
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.v
import androidx.media3.exoplayer.B
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.fragment.PartnerScreenFragment
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/** Shared callback implementation; [type] selects what [target] is and how each callback handles it. */
class d(
    val target: Any,
    val type: Int
) : OnSuccessListener<Any?>, ListenerSet.Event<Any>, ActivityResultCallback<Any?>, NestedScrollView.OnScrollChangeListener,
    OnFailureListener, SynchronizationGuard.CriticalSection<Any?>, com.payu.upisdk.upi.c, NodeVisitor {

    /**
     * The first argument is ignored. This builds an instance with TYPE_ANALYTICS_LISTENER and uses
     * the list as target.
     */
    constructor(unused: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, target: List<*>) : this(target, TYPE_ANALYTICS_LISTENER)

    /**
     * invoke also handles type 2, which has no named constant here.
     */
    companion object {
        const val TYPE_HIDDEN_ACTIVITY = 0
        const val TYPE_ANALYTICS_LISTENER = 3
        const val TYPE_CONTENT_DISPLAY = 4
    }

    override fun onActivityResult(result: Any?) {
        // The result must be a Boolean. Any other value throws ClassCastException before any
        // branch runs.
        val isGranted = result as Boolean
        when (type) {
            TYPE_CONTENT_DISPLAY -> ContentDisplayActivity.requestNotificationPermissionCallback(
                target as ContentDisplayActivity, isGranted
            )
            else -> {
                // Every type other than TYPE_CONTENT_DISPLAY expects target to be a
                // HomeActivity_Depriicated.
                val host = target as HomeActivity_Depriicated
                if (isGranted) {
                    host.updateBanckendWithNotificationPermission(false)
                    host.firebaseAnalytics.logEvent("Popup_notifs_permit_allow", null)
                    host.prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 2).apply()
                } else {
                    host.firebaseAnalytics.logEvent("Popup_notifs_permit_reject", null)
                    host.updateBanckendWithNotificationPermission(true)
                    // On rejection the event is logged and the backend updated before the dialog
                    // is shown.
                    host.showNotificationPermissionDialog(
                        "Don't miss out on\nImportant Notifications!",
                        "This will help you build habits and get you the right content for your daily study routine. All offers, exam announcements, study reminders come via notifications, so enable now and don't get left out."
                    )
                }
            }
        }
    }

    override fun execute(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.c).c()
    }

    override fun onScrollChange(nestedScrollView: NestedScrollView?, unusedScrollX: Int, i: Int, unusedOldScrollX: Int, i2: Int) {
        val fragment = target as com.valmerix.fragment.PartnerCourseFragment
        val scrollBounds = Rect()
        fragment.binding.nestedScrollView.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true if any part of the view is visible, and it writes that
        // part into scrollBounds. The check at 77 writes into the same Rect again.
        if ((fragment.binding.watermark as View).getLocalVisibleRect(scrollBounds)) {
            // Once hasLoaded is set, later scrolls that reveal the footer do not log again.
            if (!fragment.hasLoaded) {
                fragment.analytics.logEvent("PartnerScr_Watermark_Footer", null)
                fragment.hasLoaded = true
            }
        }
        // Setting isLoadingCourses at 86 makes this rewrite run only while the flag is clear.
        if (fragment.binding.infinityPackage.packageLayout.getLocalVisibleRect(scrollBounds) && !fragment.isLoadingCourses) {
            // A two-line title keeps the category on its second line, e.g. catName "X" gives
            // "Infinity Package for \nX". Otherwise the category moves to the subtitle. A missing
            // catName becomes "".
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

    override fun head(node: Node, i: Int) {
        // The target must be the StringBuilder that receives the output for each visited node.
        Element.p(node, target as StringBuilder)
    }

    override fun invoke(listener: Any) {
        when (type) {
            2 -> (listener as v.c).e0((target as B).L)
            // Only the listener's type is checked; no callback is made.
            else -> (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).javaClass
        }
    }

    override fun onFailure(e: Exception) {
        // The target must be an Activity. The exception itself is not recorded, only the event
        // name.
        FirebaseAnalytics.getInstance(target as Activity).logEvent("playstore_rating_Failed1", null)
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            // For TYPE_HIDDEN_ACTIVITY the target is an f, which launches the sign-in UI from the
            // result.
            TYPE_HIDDEN_ACTIVITY -> (target as f).invoke(result)
            else -> (target as androidx.credentials.playservices.controllers.GetRestoreCredential.h).invoke(result)
        }
    }

    override fun run() {
        // Nothing is reported if the activity is finishing or destroyed, so no callback fires in
        // that case.
        val payRequestTask = (target as com.payu.upisdk.upi.b).a
        if (!payRequestTask.a_4.isFinishing) {
            val callbackActivity = payRequestTask.a_4
            if (!callbackActivity.isDestroyed) {
                // e selects which callback is made. Both outcomes pass c_3 and f.
                if (payRequestTask.e) {
                    val singleton = com.payu.upisdk.l.SINGLETON
                    val payUUPICallback = singleton.f
                    if (payUUPICallback != null) {
                        payUUPICallback.onPaymentSuccess(payRequestTask.c_3, payRequestTask.f)
                    } else {
                        // With no callback registered, the outcome is only logged, and the cleanup
                        // below still runs.
                        com.payu.upisdk.util.a.b("Class Name: " + com.payu.upisdk.upi.b::class.java.canonicalName + "| No PayUUpiSdkCallback found, used when trying payment through CB, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)")
                    }
                } else {
                    val singleton2 = com.payu.upisdk.l.SINGLETON
                    val payUUPICallback2 = singleton2.f
                    if (payUUPICallback2 != null) {
                        payUUPICallback2.onPaymentFailure(payRequestTask.c_3, payRequestTask.f)
                    } else {
                        com.payu.upisdk.util.a.b("Class Name: " + com.payu.upisdk.upi.b::class.java.canonicalName + " | No PayUUpiSdkCallback found, used when trying payment through UPI SDK, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)")
                    }
                }
                // The payment type is reset after either outcome is reported.
                payRequestTask.g.setPaymentType("none")
                val webViewListener = payRequestTask.h
                // Without a webViewListener the activity finishes itself. The state is checked
                // again because the callback above may already have closed it.
                if (webViewListener == null) {
                    if (!callbackActivity.isFinishing && !callbackActivity.isDestroyed) {
                        callbackActivity.finish()
                    }
                } else {
                    webViewListener.onPaymentFinished()
                }
            }
        }
    }

    override fun tail(node: Node, i: Int) {
        // Delegates to the NodeVisitor default.
        super<NodeVisitor>.tail(node, i)
    }
}
