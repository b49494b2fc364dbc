package androidx.credentials.playservices.controllers.BeginSignIn

import android.app.job.JobParameters
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.credentials.H
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.l
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import com.valmerix.DrawableIds
import com.valmerix.activity.GiftTransactionResolver
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.datamodels.TransactionDetails
import com.facebook.appevents.j
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.microsoft.clarity.g.K
import kotlin.jvm.internal.Ref

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Each kind fixes the types of target and argument, so a mismatched pair throws
        // ClassCastException only when run, not when constructed.
        when (kind) {
            0 -> (target as CredentialProviderBeginSignInController).h().onResult(argument as H)
            1 -> (target as CredentialProviderGetDigitalCredentialController).g()
                .b(argument as GetCredentialException)
            2 -> {
                // The ref's element is read when this runs, so a value assigned after the runnable
                // was posted is the one delivered.
                val element = (argument as Ref.ObjectRef<*>).element
                @Suppress("UNCHECKED_CAST")
                (target as l<Any?, Any>).b(element as Any)
            }
            3 -> {
                val resolver = target as GiftTransactionResolver
                val details = argument as TransactionDetails
                val enabled = details.isEnabled()
                val visible = details.isVisible()
                HomeActivity_Depriicated.applyTransactionFlags(resolver.activity, enabled, visible)
            }
            4 -> {
                val view = target as ImageView
                // Translation and alpha go back to their defaults while hidden, so the view is not
                // left offset or faded the next time it is shown.
                view.visibility = View.GONE
                view.translationY = 0.0f
                view.alpha = 1.0f
                (argument as RelativeLayout).setBackgroundResource(DrawableIds.bg_rounded_off_card)
            }
            5 -> {
                val eventName = target as String
                val parameters = argument as Bundle
                // Skipped while the crash shield has disabled this class; any Throwable is
                // reported to the shield instead of escaping run().
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.a::class.java)) {
                    try {
                        val context = com.facebook.FacebookSdk.getApplicationContext()
                        j(context, null).f(eventName, parameters)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.codeless.a::class.java)
                    }
                }
            }
            // false asks the scheduler not to reschedule this job.
            6 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            7 -> K.b(target as WebView, argument as K)
            else -> (target as kotlinx.coroutines.selects.e<*>)
                .b(argument as kotlinx.coroutines.selects.b, Unit)
        }
    }
}
