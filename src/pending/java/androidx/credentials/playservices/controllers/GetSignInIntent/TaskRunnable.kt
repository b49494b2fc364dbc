package androidx.credentials.playservices.controllers.GetSignInIntent

import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MediatorLiveData
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.activity.UnAttemptedTestCallback
import com.valmerix.datamodels.ContentData
import com.valmerix.datamodels.StatusFlags
import com.microsoft.clarity.f.M
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.j

/**
 * Each kind fixes the runtime types of target and argument, so a pair that does not match its kind
 * throws ClassCastException when run.
 */
class TaskRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as CredentialProviderGetSignInIntentController).i().b(argument as GetCredentialException)
            }
            1 -> {
                val data = argument as StatusFlags
                val first = data.isFirstFlag
                val second = data.isSecondFlag
                PaymentCardsActivity.getBankCardsList(target as PaymentCardsActivity, first, second)
            }
            2 -> {
                ContentDisplayActivity.setFirstTimeHighlight(target as ContentDisplayActivity, argument as ContentData)
            }
            3 -> {
                val callback = target as UnAttemptedTestCallback
                val data = argument as StatusFlags
                val first = data.isFirstFlag
                val second = data.isSecondFlag
                UnAttemptedTestActivity.applyStatusFlags(callback.activity, first, second)
            }
            4 -> {
                M.a((target as MediatorLiveData<*>), argument as M)
            }
            else -> {
                // Any kind outside 0 to 4 lands here, so an unknown kind is never silently
                // ignored.
                val player = target as j
                val playbackRate = argument as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.c
                val webView = player.a
                // Every listener gets the same instance and rate, in list order.
                for (listener in webView.listeners) {
                    listener.b(webView.instance, playbackRate)
                }
            }
        }
    }
}
