package com.valmerix.activity

import android.view.View
import android.webkit.WebView
import androidx.cardview.widget.CardView
import com.valmerix.fragment.ScrollAnimationListener

/**
 * Runs one of several unrelated actions chosen by caseIndex. target must have the type that case
 * casts it to, or run throws ClassCastException. The PayU socket and easypay OTP branches (cases 4 to
 * 6 and the default) that nothing in the app constructs were copies of SDK internals and are dropped.
 */
class SwitchRunnable(val target: Any, val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            // 8 is View.GONE, so both the overlay view and the overlay card are removed from
            // layout, not just hidden.
            0 -> with(target as DocsScrollListener) {
                (fragment.binding.viewShadow as View).setVisibility(View.GONE)
                (fragment.binding.cardViewPlans as CardView).setVisibility(View.GONE)
            }
            1 -> WebView((target as TestActivity).applicationContext).destroy()
            2 -> with(target as TestResultActivity) {
                val fadeView = binding.lavFlame
                // Fades fadeView to alpha 0 over 200 ms, and ActionRunnable2 case 2 runs on it
                // only after the fade ends.
                fadeView.animate().alpha(0f).setDuration(200L).withEndAction(
                    ActionRunnable2(fadeView, 2)
                ).start()
            }
            3 -> (target as ScrollAnimationListener).fragment.binding.shadowView.setVisibility(View.GONE)
        }
    }
}
