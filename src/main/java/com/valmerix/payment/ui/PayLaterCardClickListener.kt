package com.valmerix.payment.ui

import android.view.View
import android.view.ViewGroup

/** The pay-later card: a tap opens or closes the providers listed under it (the card's other children). */
class PayLaterCardClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val card = v as? ViewGroup ?: return
        val expand = !v.isActivated
        v.isActivated = expand
        for (i in 1 until card.childCount) card.getChildAt(i).visibility = if (expand) View.VISIBLE else View.GONE
    }
}
