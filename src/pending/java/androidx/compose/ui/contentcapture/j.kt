package androidx.compose.ui.contentcapture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.LongSparseArray
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.u
import com.valmerix.activity.GiftPurchaseResolver
import com.valmerix.activity.PaymentVerificationResolver
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.datamodels.TransactionDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver

/**
 * A Runnable that holds an opcode, a target and a payload, and runs the task selected by the opcode.
 */
class j(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {

    override fun run() {
        // Any opcode other than 0 to 7 falls through to the continuation branch, so unknown values
        // are never rejected. Each branch casts target and payload, and a mismatched pair throws
        // ClassCastException.
        when (opcode) {
            0 -> {
                a.b.a(target as a, payload as LongSparseArray<*>)
            }

            // Posts to the dispatcher's handler, if it has one.
            1 -> {
                val playSound = payload as AudioSink.a
                val loadControl = (target as u.b).`this$0`.F0
                loadControl.a?.post(androidx.credentials.playservices.controllers.BeginSignIn.f(5, loadControl, playSound))
            }

            2 -> {
                (target as androidx.work.impl.background.greedy.c).b.c(payload as androidx.work.impl.u, 3)
            }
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
            6 -> {
                com.microsoft.clarity.g.m.a(target as com.microsoft.clarity.g.m, payload as Activity)
            }

            // Notifies every player listener of the playback quality.
            7 -> {
                val player = target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.j
                val quality = payload as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.b
                val listenerOwner = player.a
                for (listener in listenerOwner.listeners) listener.g(listenerOwner.instance, quality)
            }
            else -> {
                // Resumes the coroutine continuation on the handler dispatcher with Unit.
                (target as kotlinx.coroutines.l).C(payload as kotlinx.coroutines.android.d, Unit)
            }
        }
    }
}
