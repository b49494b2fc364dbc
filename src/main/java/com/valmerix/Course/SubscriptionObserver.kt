package com.valmerix.Course

import android.view.View
import androidx.lifecycle.Observer

/**
 * Watches the sub-course screen's subscription flag; kind 0 hides the Buy Now card once the
 * user counts as subscribed (the card shows only for non-subscribers).
 */
class SubscriptionObserver(val target: Any, val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (kind == 0 && value == true) {
            (target as SubCourseActivity).binding.cvBuyNow.visibility = View.GONE
        }
    }
}
