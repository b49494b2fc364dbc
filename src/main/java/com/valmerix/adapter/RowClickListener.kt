/*
 * Routes a row tap to the callback of one of three adapters, chosen by kind.
 */
package com.valmerix.adapter

import android.view.View
import com.valmerix.payment.adapters.CurrencyAdapter
import com.valmerix.viewPagerLooping.BannerPagerAdapter

class RowClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // target must be the adapter matching kind: 0 for course progress, 1 for currency,
        // anything else for banner. A mismatch throws ClassCastException.
        when (kind) {
            0 -> (target as CourseProgressAdapter).listener.onItemClick(position, view)
            1 -> (target as CurrencyAdapter).currencyCallback.onItemClick(position, view)
            else -> (target as BannerPagerAdapter).mListener.onBannerClick(position, view)
        }
    }
}
