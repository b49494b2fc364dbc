package androidx.lifecycle

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.compose.animation.core.f
import androidx.compose.runtime.MutableState
import androidx.pdf.R

import com.valmerix.payment.ui.PlansPaymentResolver
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

/**
 * The behaviour is chosen by caseIndex, and target is cast to a different type in each case. A
 * mismatched pair therefore fails with ClassCastException when invoked, not when constructed.
 * The cases that ran only the lifecycle and serialization libraries' own internals (0 and the last) are
 * dropped: nothing in the tree constructs them.
 */
class DispatchFunction0(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        1 -> {
            val icon = R.drawable.selection_drag_handle_left
            (target as Context).getDrawable(icon)?.apply {
                colorFilter = PorterDuffColorFilter(
                    target.getColor(R.color.pdf_viewer_selection_handles),
                    PorterDuff.Mode.SRC_ATOP
                )
            } ?: throw IllegalArgumentException("Required value was null.")
        }
        2 -> {
            (target as MutableState<Any?>).value = null
            Unit
        }
        3 -> {
            val activity = target as PlansPurchaseFragment
            // Set before the branch, so it is in place on both gateway paths.
            activity.paymentMethod2 = "Paytm"
            // userCacheManager must be non-null here, or `!!` throws.
            activity.getSubscriptionViewModel().userProfile = activity.userCacheManager!!.getUserData()

            // A null at any step gives null, which is not 8, so that case takes the request branch
            // below.
            val gatewayId = activity.getSubscriptionViewModel().getSubscriptionPaymentData()
                ?.getDefaultPaymentGateway()?.getGatewayId()
            if (gatewayId == 8) {
                activity.payWithRazorPayment(6)
            } else {
                val builder = CommonParams.Builder()
                builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                builder.add(activity.getSubscriptionViewModel().courseId, "CourseId")
                // contentType and ContentId are always sent, and always as empty strings.
                builder.add("", "contentType")
                builder.add("", "ContentId")
                builder.add(activity.getSubscriptionViewModel().catId, "CatId")
                builder.add(activity.getSubscriptionViewModel().catName, "CatName")
                builder.add(activity.getSubscriptionViewModel().purchasedType, "PurchasedType")
                builder.add(activity.getSubscriptionViewModel().referralCode, "ReferralCode")
                builder.add(activity.giftName, "GiftName")
                builder.add(activity.giftEmail, "GiftEmail")
                builder.add(activity.giftPhone, "GiftPhn")
                val params = f.o(activity.getSubscriptionViewModel().bundleId, builder, "bundleId", builder)

                // The call is asynchronous (the Map form is the Call one; the HashMap form is the
                // Rx one). PlansPaymentResolver handles the reply and also gets the params as a string.
                RestClient.getApiService().paytmSdkPayment(params.getMap() as Map<String, String>).enqueue(
                    PlansPaymentResolver(activity, activity.requireActivity(), params.toString())
                )
            }
            Unit
        }
        else -> throw IllegalArgumentException("case $caseIndex")
    }
}
