package com.valmerix.activity

import android.app.Dialog
import android.view.View

/**
 * kind picks one of three tasks. The expected types of target and argument depend on kind, and the
 * casts throw on a mismatch.
 */
class TaskRunnable3(val kind: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        if (kind == 0) {
            val subscriptionPaymentBaseClass = target as SubscriptionPaymentBaseClass
            try {
                // A dialog shown on a finishing or destroyed activity throws a window token error.
                // This check skips that case, and the catch covers anything left.
                if (!subscriptionPaymentBaseClass.isFinishing && !subscriptionPaymentBaseClass.isDestroyed) {
                    (argument as Dialog).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (kind == 1) {
            val transport = argument as com.payu.socketverification.socketclient.engineio.client.transports.e
            val holder = target as androidx.core.provider.a
            com.payu.socketverification.socketclient.engineio.client.transports.e.n.fine("paused")
            // The state is set to PAUSED before holder.b runs.
            transport.l_2 = com.payu.socketverification.socketclient.engineio.client.q.PAUSED
            (holder.b as com.payu.socketverification.socketclient.engineio.client.c).run()
        } else {
            val assistAction = target as easypay.appinvoke.actions.k
            val fragment = assistAction.d_3
            // m2 is hidden only while the fragment is resumed. argument is the reason string
            // written to the log.
            if (fragment != null && fragment.isResumed) {
                val str = argument as String
                kotlin.jvm.internal.k.H(this, "Show Log Called :Minimizing Assist:Reason = $str")
                val view3 = fragment.m2
                if (view3 != null) {
                    view3.setVisibility(View.GONE)
                }
            }
        }
    }
}
