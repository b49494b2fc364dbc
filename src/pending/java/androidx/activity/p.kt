package androidx.activity

import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import com.valmerix.Course.SubCourseActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.SubscriptionPaymentCallback
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.payment.ui.PlansPurchaseFragment
import java.util.UUID
import kotlin.jvm.internal.Ref

/** Posted action on two values; [a] selects which action runs on [b] and [c_3]. */
class p(kind: Int, first: Any?, second: Any?) : Runnable {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = first

    @JvmField
    val c_3: Any? = second

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Both values are read once; every kind casts them to its own types.
        val second = c_3
        val first = b
        when (a) {
            0 -> (first as ComponentActivity).addObserverForBackInvoker(second as OnBackPressedDispatcher)
            // The result of h() and the ObjectRef's element are cast unchecked, so a mismatch
            // fails at run time.
            1 -> ((first as CredentialProviderBeginSignInController).h() as androidx.credentials.l<*, Any>)
                .b((second as Ref.ObjectRef<*>).element as Any)
            2 -> {
                val callback = (first as CredentialProviderCreatePublicKeyCredentialController).f
                callback.b(second as CreateCredentialException)
            }
            3 -> {
                val effect = first as androidx.fragment.app.c.g
                val container = second as ViewGroup
                val iterator = effect.c_3.iterator()
                while (iterator.hasNext()) {
                    // Operations whose view is null are skipped.
                    val operation = (iterator.next() as androidx.fragment.app.c.h).a_4
                    val view = operation.c_3.view
                    if (view != null) {
                        operation.a_4.applyState(view, container)
                    }
                }
            }
            4 -> {
                // The position is read from the first value before it is passed to the second.
                val position = (first as androidx.media3.common.util.r).c()
                (second as androidx.media3.exoplayer.upstream.e).a(position)
            }
            5 -> {
                // The work id is passed in its string form.
                val id = (second as UUID).toString()
                androidx.work.impl.utils.c.a(first as androidx.work.impl.I?, id)
            }
            6 -> {
                val subCourseActivity = first as SubCourseActivity
                val value = subCourseActivity.transactionId
                (second as Ref.ObjectRef<*>).element.toString()
                subCourseActivity.onPaymentSuccess(value)
            }
            7 -> {
                val subscriptionPaymentActivity = first as SubscriptionPaymentActivity_Depricated
                val transactionDetails = second as TransactionDetails
                // Payment state is updated from the availability and applicability flags.
                subscriptionPaymentActivity.updatePaymentState(transactionDetails.isAvailable(), transactionDetails.isApplicable())
            }
            8 -> {
                val paymentCallback = first as com.valmerix.activity.PaymentVerificationResolver
                val transactionDetails = second as TransactionDetails
                val available = transactionDetails.isAvailable()
                val applicable = transactionDetails.isApplicable()
                paymentCallback.activity.updatePaymentState(available, applicable)
            }
            9 -> {
                val plansPurchaseFragment = first as PlansPurchaseFragment
                // When the fragment is not attached, the update is dropped rather than applied.
                if (plansPurchaseFragment.isAdded) {
                    val transactionDetails = second as TransactionDetails
                    plansPurchaseFragment.updatePaymentState(transactionDetails.isAvailable(), transactionDetails.isApplicable())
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
            else -> (first as com.payu.india.Tasks.base.c).c(second)
        }
    }
}
