/*
 * Runnable for the plans screen. Action 0 replays a click on headerLayout, and any other action
 * scrolls so the included card's top meets the viewport top.
 */
package com.valmerix.payment.ui

import android.view.View

class PlansPurchaseScrollRunnable(val fragment: PlansPurchaseFragment,val action: Int):Runnable {
    override fun run() {
        when(action){
            0->{
                fragment.binding.headerLayout.performClick()
            }
            else->{
                // The grandparent's top plus the card's top gives the target, so 400 and 120 give
                // scrollTo(0, 520).
                val top =
                    (fragment.binding.includedCard.cardLayout.parent.parent as View).top +
                            fragment.binding.includedCard.cardLayout.top
                fragment.binding.scrollView.scrollTo(0, top)
            }
        }

    }

}
