/*
 * Wraps one of three actions behind a no-argument function, and the type fixed at construction
 * decides how target is cast and what runs on each call. Type 1 toggles a video view on a
 * ContentDisplayActivity. Type 2 returns the result of ContentViewModel.resolveContentUniqueId for
 * a ContentViewModel. Type 3 starts a payment on a PaymentOtherOptionActivity, choosing a mode and
 * a gateway call from whether a package is installed and from the activity's default gateway. Any
 * other type throws IllegalArgumentException, and a target of the wrong class fails with
 * ClassCastException at the cast.
 */
package androidx.navigation

import android.util.Log
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.constant.Constants
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.util.CommonUtil

/**
 * The type picks the action and the expected target class: 1 ContentDisplayActivity, 2
 * ContentViewModel, 3 PaymentOtherOptionActivity. Types 0 and the last (NavDeepLink's private fragment
 * regex, a generated serial descriptor's private serializer) ran only library internals and nothing
 * in the tree constructs them: dropped.
 */
class DisplayActionInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    /**
     * Types 1 and 3 return Unit after their side effects; only type 2 passes back a computed
     * value, unchanged from the resolver.
     */
    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            1 -> {
                val videoState = this.target as ContentDisplayActivity
                // This toggles the video view's playback.
                if (videoState.binding.videoView.isPlaying) {
                    videoState.binding.videoView.pause()
                    Log.d("VideoState", "Paused")
                    return Unit
                }

                // Reached only when the view was not playing, so a paused or never-started view
                // begins playback.
                videoState.binding.videoView.start()
                Log.d("VideoState", "play")
                return Unit
            }

            2 -> {
                return ContentViewModel.resolveContentUniqueId(
                    this.target as ContentViewModel
                )
            }

            3 -> {
                var isStripeSupport: Boolean = false;
                isStripeSupport = PaymentOtherOptionActivity.isStripeSupported;
                var selectedCourseId: String = "";
                selectedCourseId = Constants.selectedCourseId;
                val googleApAppPackageName = "com.google.android.apps.nbu.paisa.user"
                // The payment mode depends on this check: 2 when the package is absent, 3 when it
                // is present.
                val isInstalled: Boolean = CommonUtil.Companion.isPackageInstalled(
                    this.target as PaymentOtherOptionActivity,
                    googleApAppPackageName
                )

                if (!isInstalled) {
                    val firebaseAnalytics =
                        (this.target as PaymentOtherOptionActivity).firebaseAnalytics;
                    // The !! throws NullPointerException while firebaseAnalytics is null, before
                    // any payment starts; this event is logged only on the not-installed branch.
                    firebaseAnalytics!!.logEvent("PayScr_UPI", null)
                    val pGateway =
                        (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                    // A null gateway, or a upiGateway other than 8, falls back to initiatePayment;
                    // both calls receive mode 2 here.
                    if (pGateway != null && pGateway.upiGateway == 8) {
                        (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                            2
                        )
                    } else {
                        (this.target as PaymentOtherOptionActivity).initiatePayment(
                            2
                        )
                    }
                } else {
                    val pGateway =
                        (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                    // Same choice keyed on googlePayGateway instead, with mode 3 for either call.
                    if (pGateway != null && pGateway.googlePayGateway == 8) {
                        (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                            3
                        )
                    } else {
                        (this.target as PaymentOtherOptionActivity).initiatePayment(
                            3
                        )
                    }
                }
                return Unit
            }

            else -> throw IllegalArgumentException("type $type")
        }
    }
}
