package androidx.credentials.playservices.controllers.BeginSignIn

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valmerix.DrawableIds
import com.valmerix.activity.GiftTransactionResolver
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.datamodels.TransactionDetails

/**
 * Runnable that performs one of several deferred actions, selected by [kind]. The kinds that only
 * ran the credentials, Facebook, datatransport, Clarity and coroutines libraries' own internals
 * (0-2, 5-7 and the last) are dropped: nothing in the tree constructs them.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Each kind fixes the types of target and argument, so a mismatched pair throws
        // ClassCastException only when run, not when constructed.
        when (kind) {
            3 -> {
                val resolver = target as GiftTransactionResolver
                val details = argument as TransactionDetails
                val enabled = details.isSubscription()
                val visible = details.getSubscriptionData()
                HomeActivity_Depriicated.fetchUserInfo(resolver.activity, enabled, visible)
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
        }
    }
}
