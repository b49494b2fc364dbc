package androidx.compose.ui.contentcapture

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valmerix.activity.GiftPurchaseResolver
import com.valmerix.activity.PaymentVerificationResolver
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.datamodels.TransactionDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver

/**
 * A Runnable that holds an opcode, a target and a payload, and runs the task selected by the opcode.
 * Dropped (library internals with no public equivalent): opcodes 0-2, 6 and 7 (Compose content capture, media3's
 * audio sink, WorkManager's greedy scheduler, Clarity and the YouTube player bridge, all through private members).
 */
@Suppress("UNCHECKED_CAST")
class j(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {

    override fun run() {
        // Each branch casts target and payload, and a mismatched pair throws ClassCastException.
        when (opcode) {
            3 -> {
                val resolver = target as GiftPurchaseResolver
                val transactionDetails = payload as TransactionDetails
                // Both flags are read when the task runs, not when it was created.
                val successful = transactionDetails.isFreeTrial()
                val verified = transactionDetails.isTrial()
                RecommendedTestActivity.fetchUserInfo(resolver.activity, successful, verified)
            }
            4 -> {
                val nonNullContext: Context = payload as SplashScreenActivity
                val requestCode = SplashScreenActivity.REQUEST_CODE
                val receiver = CampaignTrackingReceiver()
                val intent = Intent("com.android.vending.INSTALL_REFERRER")
                // A null target still builds and delivers the intent, with a null referrer extra.
                intent.putExtra("referrer", target as String?)
                // Any exception from the receiver is caught and printed here, so this branch does
                // not pass the failure on to the thread running the task.
                try {
                    // Without an application context the referrer intent is dropped and never
                    // delivered.
                    if (nonNullContext.applicationContext != null) {
                        receiver.onReceive(nonNullContext.applicationContext, intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                val resolver = target as PaymentVerificationResolver
                val transactionDetails = payload as TransactionDetails
                val successful = transactionDetails.isSubscription()
                val verified = transactionDetails.getSubscriptionData()
                SubscriptionPaymentActivity_Depricated.REQUEST_CODE
                resolver.activity.onTransactionChecked(successful, verified)
            }
            else -> {
                // Resumes the coroutine continuation on the handler dispatcher with Unit.
                @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
                with(target as kotlinx.coroutines.CancellableContinuation<Unit>) { (payload as kotlinx.coroutines.CoroutineDispatcher).resumeUndispatched(Unit) }
            }
        }
    }
}
