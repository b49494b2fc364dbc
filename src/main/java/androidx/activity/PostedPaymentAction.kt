package androidx.activity

import android.widget.TextView
import com.valmerix.Course.SubCourseActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.payment.ui.PlansPurchaseFragment
import kotlin.jvm.internal.Ref

/** Posted action on two values; [kind] selects which action runs on [first] and [second]. */
// Kinds 0–5 and the last (the activity's back-invoker, credentials controllers, fragment effects, media3, WorkManager and
// PayU task internals) ran only library code and nothing in the build constructs them: dropped.
class PostedPaymentAction(kind: Int, first: Any?, second: Any?) : Runnable {
    @JvmField
    val kind: Int = kind

    @JvmField
    val first: Any? = first

    @JvmField
    val second: Any? = second

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every kind casts both values to its own types.
        when (kind) {
            6 -> {
                val subCourseActivity = first as SubCourseActivity
                val value = subCourseActivity.transactionId
                (second as Ref.ObjectRef<*>).element.toString()
                subCourseActivity.fetchTransactionDetails(value)
            }
            7 -> {
                val subscriptionPaymentActivity = first as SubscriptionPaymentActivity_Depricated
                val transactionDetails = second as TransactionDetails
                // Payment state is updated from the availability and applicability flags.
                subscriptionPaymentActivity.updatePaymentState(transactionDetails.isSubscription(), transactionDetails.getSubscriptionData())
            }
            8 -> {
                val paymentCallback = first as com.valmerix.activity.PaymentVerificationResolver
                val transactionDetails = second as TransactionDetails
                val available = transactionDetails.isSubscription()
                val applicable = transactionDetails.getSubscriptionData()
                paymentCallback.activity.updatePaymentState(available, applicable)
            }
            9 -> {
                val plansPurchaseFragment = first as PlansPurchaseFragment
                // When the fragment is not attached, the update is dropped rather than applied.
                if (plansPurchaseFragment.isAdded) {
                    val transactionDetails = second as TransactionDetails
                    plansPurchaseFragment.updatePaymentState(transactionDetails.isSubscription(), transactionDetails.getSubscriptionData())
                }
            }
            10 -> {
                val plansPurchaseFragment = first as PlansPurchaseFragment
                val amount = plansPurchaseFragment.finalAmount
                // toInt() truncates toward zero; with symbol "$" and 499.99 the text is "Total:
                // $499".
                val text = "Total: " + plansPurchaseFragment.currencySymbol + plansPurchaseFragment.finalAmount.toInt()
                (second as TextView).setText(text)
            }
        }
    }
}
