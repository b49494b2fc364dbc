package androidx.navigation

import android.net.Uri
import android.util.Log
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.constant.Constants
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.util.CommonUtil
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray
import java.util.ArrayList

/**
 * The type picks the action and the expected target class: 0 NavDeepLink, 1
 * ContentDisplayActivity, 2 ContentViewModel, 3 PaymentOtherOptionActivity, any other value
 * PluginGeneratedSerialDescriptor.
 */
class DisplayActionInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            0 -> {
                // This returns null when there is no pattern or the pattern has no fragment.
                val uriPattern: String? = (this.target as NavDeepLink).uriPattern
                if (uriPattern != null) {
                    if (Uri.parse(uriPattern).fragment != null) {
                        val fragArgs = ArrayList<String>()
                        val fragment = Uri.parse(uriPattern).fragment
                        val fragRegex = StringBuilder()
                        // The call fills both fragArgs and fragRegex. They are read only after it
                        // returns.
                        NavDeepLink.buildRegex(fragment!!, fragArgs, fragRegex)
                        // MixedActionInvoker type 0 reads the second element back as a String.
                        return Pair(fragArgs, fragRegex.toString())
                    }
                }
                return null
            }

            1 -> {
                val videoState = this.target as ContentDisplayActivity
                // This toggles playback. The state is read from videoView, but pause and play go
                // to playerView.
                if (videoState.binding.videoView.isPlaying) {
                    (videoState.binding.playerView).pause()
                    Log.d("VideoState", "Paused")
                    return Unit
                }

                (videoState.binding.playerView).play()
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
                // The installed check picks payment code 3 and the googlePayGateway field.
                // Otherwise the code is 2 and the field is upiGateway.
                val isInstalled: Boolean = CommonUtil.Companion.isPackageInstalled(
                    this.target as PaymentOtherOptionActivity,
                    googleApAppPackageName
                )

                if (!isInstalled) {
                    val firebaseAnalytics =
                        (this.target as PaymentOtherOptionActivity).firebaseAnalytics;
                    // This throws if firebaseAnalytics is null, before any payment starts.
                    firebaseAnalytics!!.logEvent("PayScr_UPI", null)
                    val pGateway =
                        (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                    // A gateway field equal to 8 routes to startRazorPayPayment. A null gateway
                    // always falls through to initiatePayment.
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

            else -> return (this.target as PluginGeneratedSerialDescriptor).generatedSerializer
                ?.typeParametersSerializers()
                ?.map { it.descriptor }
                .compactArray()
        }
    }
}
