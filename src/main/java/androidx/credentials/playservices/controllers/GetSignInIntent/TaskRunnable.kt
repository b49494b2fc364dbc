package androidx.credentials.playservices.controllers.GetSignInIntent

import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.activity.UnAttemptedTestCallback
import com.valmerix.datamodels.ContentData
import com.valmerix.datamodels.TransactionDetails

/**
 * Each kind fixes the runtime types of target and argument, so a pair that does not match its kind
 * throws ClassCastException when run. The kinds that only ran the credentials, Clarity and YouTube
 * player libraries' own internals (0, 4 and the last) are dropped: nothing in the tree constructs them.
 */
class TaskRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val data = argument as TransactionDetails
                val first = data.shouldForceRefresh()
                val second = data.shouldFetchFromCache()
                PaymentCardsActivity.getBankCardsList(target as PaymentCardsActivity, first, second)
            }
            2 -> {
                ContentDisplayActivity.setFirstTimeHighlight(target as ContentDisplayActivity, argument as ContentData)
            }
            3 -> {
                val callback = target as UnAttemptedTestCallback
                val data = argument as TransactionDetails
                val first = data.shouldForceRefresh()
                val second = data.shouldFetchFromCache()
                UnAttemptedTestActivity.fetchUserInfo(callback.activity, first, second)
            }
        }
    }
}
