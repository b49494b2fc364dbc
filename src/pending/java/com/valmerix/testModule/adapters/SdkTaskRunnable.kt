package com.valmerix.testModule.adapters

import android.app.ActivityManager
import com.facebook.internal.G

/**
 * The action value picks the branch. 0 cancels the adapter's current toast, 1 and 2 call into the
 * Facebook SDK, and any other value, including a negative one, runs the last branch.
 */
class SdkTaskRunnable(private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // If currentToast is null, this does nothing.
            0 -> QuestionPagerAdapter.currentToast?.cancel()

            1 -> {
                com.facebook.appevents.b.a()
                return
            }

            2 -> {
                val inProgress = G.e
                // Returns before running any callbacks when the crash shield check reports true
                // for G.
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(G::class.java)) return
                var failure: Throwable? = null
                try {
                    val iterator = G.c.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().a(true)
                    }
                } catch (error: Throwable) {
                    try {
                        // The flag is cleared before the error is captured, so a failing callback
                        // still leaves it false.
                        inProgress.set(false)
                        throw error
                    } catch (rethrown: Throwable) {
                        failure = rethrown
                    }
                }
                // The flag is only reset here when the callbacks finished without a failure
                if (failure == null) {
                    try {
                        inProgress.set(false)
                        return
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                // Any captured failure is passed to the crash shield with G as its source.
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(failure, G::class.java)
                return
            }

            else -> {
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.internal.instrument.anrreport.a::class.java)) return
                // Exceptions here, including a failed cast, are dropped silently. Only throwables
                // that are not Exceptions reach the crash shield.
                try {
                    com.facebook.internal.instrument.anrreport.a.a(
                        com.facebook.l.a().getSystemService("activity") as ActivityManager
                    )
                } catch (ignored: Exception) {
                } catch (error: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, com.facebook.internal.instrument.anrreport.a::class.java)
                }
            }
        }
    }
}
