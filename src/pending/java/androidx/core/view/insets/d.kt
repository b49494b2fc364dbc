package androidx.core.view.insets

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.i
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.domerrors.k
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.R
import androidx.media3.ui.o
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentCallback
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomeActivityRunnable
import com.payu.custombrowser.Bank
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.j
import com.rajat.pdfviewer.PdfRendererView
import java.util.ArrayList
import java.util.Calendar

/**
 * One Runnable dispatches on type. Each branch casts target to the type it expects, and any value
 * outside 0–11 falls to the last branch.
 */
class d(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (this.type) {
            0 -> {
                target as e
                val view = this.target.a
                val viewParent = view.parent
                // Nothing is removed when the parent is not a ViewGroup, including when there is
                // none.
                if (viewParent is ViewGroup) {
                    viewParent.removeView(view)
                }
            }
            1 -> {
                (target as CredentialManagerCallback<*, CreateCredentialException>).onError(
                    CreateCredentialProviderConfigurationException(
                        "createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                    )
                )
            }
            2 -> {
                target as CredentialProviderCreatePublicKeyCredentialController
                val callback = this.target.callback
                callback.onError(
                    CreatePublicKeyCredentialDomException(
                        k(),
                        "Upon handling create public key credential response, fido module giving null bytes indicating internal error"
                    )
                )
            }
            3 -> {
                target as o
                target.e?.let { controlsView ->
                    val controllerVisibilityListener = target.A
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the view's space
                    // in the layout.
                    val visibility = if (controllerVisibilityListener) 0 else 4
                    controlsView.visibility = visibility
                }
                target.j?.let { progressBar ->
                    val resources = target.a.resources
                    val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (progressBar.layoutParams as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                        val controllerVisibilityListener = target.A
                        layoutParams.bottomMargin = if (controllerVisibilityListener) 0 else dimensionPixelSize
                        // Reassigning the params is what makes the new bottom margin take effect.
                        progressBar.layoutParams = layoutParams
                    }
                    if (progressBar is DefaultTimeBar) {
                        val flag = target.A
                        val timeBar = progressBar as DefaultTimeBar
                        val durationBounds = timeBar.a
                        // There are three outcomes: A sets G true with F 0, z == 1 sets G false
                        // with F 0, and any other z except 3 sets G false with F 1. When z is 3,
                        // the bar is left untouched.
                        when {
                            flag -> {
                                if (timeBar.E.isStarted) {
                                    timeBar.E.cancel()
                                }
                                timeBar.G = true
                                timeBar.F = 0.0f
                                timeBar.invalidate(durationBounds)
                            }
                            target.z == 1 -> {
                                if (timeBar.E.isStarted) {
                                    timeBar.E.cancel()
                                }
                                timeBar.G = false
                                timeBar.F = 0.0f
                                timeBar.invalidate(durationBounds)
                            }
                            else -> {
                                if (target.z != 3) {
                                    if (timeBar.E.isStarted) {
                                        timeBar.E.cancel()
                                    }
                                    timeBar.G = false
                                    timeBar.F = 1.0f
                                    timeBar.invalidate(durationBounds)
                                }
                            }
                        }
                    }
                }
                for (childView in target.y as ArrayList<View>) {
                    val canHadeChildView = target.A && o.j(childView)
                    // A child is set invisible only when A is true and o.j accepts it. Every other
                    // child is made visible again.
                    val visibility = if (canHadeChildView) 4 else 0
                    childView.visibility = visibility
                }
            }
            4 -> {
                ContentDisplayActivity.playVideoInAlternatePlayerLaterRunnable(target as ContentDisplayActivity)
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
                        // thread. Without one, i.A runs at once.
                        Handler(Looper.getMainLooper()).postDelayed(HomeActivityRunnable(activity, 1), 3000)
                    } else {
                        i.A(activity)
                    }
                }
            }
            9 -> {
                val view = target as View
                view.isClickable = true
                view.isEnabled = true
                return
            }
            10 -> {
                Bank.U(target as Bank)
            }
            11 -> {
                val player = (target as j).a
                // The listener gets player.c as its argument.
                player.youTubePlayerInitListener.invoke(player.c)
            }
            else -> {
                // Nothing to run for the PDF view
                target as PdfRendererView
            }
        }
    }
}
