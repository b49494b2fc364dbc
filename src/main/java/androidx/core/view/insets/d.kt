package androidx.core.view.insets

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.home.HomeActivity
import com.valmerix.home.VibrationRunnable
import com.rajat.pdfviewer.PdfRendererView
import java.util.ArrayList
import java.util.Calendar

/**
 * One Runnable dispatches on type. Each branch casts target to the type it expects, and any value
 * outside 0–11 falls to the last branch.
 * Kinds 0–3, 10 and 11 (an insets view's removal, the credentials library's errors, media3's controller layout, PayU's
 * browser, the YouTube player's init listener) ran only library code and nothing in the tree constructs them: dropped.
 */
class d(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (this.type) {
            4 -> {
                ContentDisplayActivity.playVideoInAlternatePlayerRunnable(target as ContentDisplayActivity)
            }
            5 -> {
                target as com.valmerix.activity.RazorpayPaymentResolver
                target.activity.openPaymentSuccess(
                    target.activity.txnId,
                    target.activity.selectedPlan.price.toString(),
                    false
                )
            }
            6 -> {
                ContentDisplay_old.restoreOrientation(target as ContentDisplay_old)
            }
            7 -> {
                (target as DocViewerActivity).binding.lrPdfLoading.visibility = View.GONE
            }
            8 -> {
                // This is read once up front, so the null check below and the delayed task see the
                // same value.
                val type = HomeActivity.currentPopupType
                val activity = target as HomeActivity
                val defaultPreferences = activity.homeViewModel.defaultPreferences
                val lastToastTime = defaultPreferences.getLong("lastToastTime", 0L)
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                // Between 22:30 and 03:30, at most once every 12 hours
                if ((hour == 22 && minute >= 30 || 23 <= hour && hour < 24 || hour in 0..2 || (hour == 3 && minute <= 30)) && ((currentTime - lastToastTime) > 43200000)) {
                    // The time is saved before the popup is scheduled, so a second run inside the
                    // 3000 ms delay is already blocked.
                    defaultPreferences.edit().putLong("lastToastTime", currentTime).apply()
                    if (type != null) {
                        // With a popup type set, the popup is posted 3000 ms later on the main
                        // thread. Without one, the same action runs at once.
                        Handler(Looper.getMainLooper()).postDelayed(VibrationRunnable(activity, 1), 3000)
                    } else {
                        VibrationRunnable(activity, 1).run()
                    }
                }
            }
            9 -> {
                val view = target as View
                view.isClickable = true
                view.isEnabled = true
                return
            }
            else -> {
                // Nothing to run for the PDF view
                target as PdfRendererView
            }
        }
    }
}
