package com.valmerix.activity

import android.app.Dialog

/**
 * kind picks one of three tasks. The expected types of target and argument depend on kind, and the
 * casts throw on a mismatch.
 * Kinds 1 and 2 (the PayU socket transport pausing, the easypay assist panel minimising) ran only those
 * SDKs' internals and nothing constructs them, so they were dropped.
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
        }
    }
}
