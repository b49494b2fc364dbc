package com.valmerix.activity

import android.view.View
import easypay.appinvoke.actions.EasypayBrowserFragment

/** Runs one of two deferred UI actions on [target], chosen by [action]. */
class DeferredActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val tvHurry = (target as TestActivity).binding.tvHurry
                // Fades tvHurry out over 200 ms, and ActionRunnable runs only after the fade ends.
                tvHurry.animate().alpha(0f).setDuration(200)
                    .withEndAction(ActionRunnable(tvHurry, 0)).start()
            }
            else -> with(target as EasypayBrowserFragment) {
                // Any action other than 0 lands here: hides E2, shows F2 and, when g2 is present,
                // records isAssistMinimized as true.
                S1 = true
                G2?.cancel()
                E2.visibility = View.GONE
                F2.visibility = View.VISIBLE
                g2?.let {
                    it.a.put("isAssistMinimized", true)
                    kotlin.jvm.internal.k.H(it, "AssistAnalytics:isAssistMinimized:true")
                }
            }
        }
    }
}
