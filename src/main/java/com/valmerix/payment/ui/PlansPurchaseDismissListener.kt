package com.valmerix.payment.ui

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import com.valmerix.util.CommonUtil

/**
 * Action 0 needs a PlansPurchaseFragment, and a mismatch throws ClassCastException. The other case
 * (a copy of the PayU custom browser's own dialog-dismiss lambda, which nothing here constructs) was dropped.
 */
class PlansPurchaseDismissListener(val fragment: Fragment, val action: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (action) {
            0 -> {
                val purchaseFragment = fragment as PlansPurchaseFragment
                // If the price animation throws, the label falls back to payNowtext. hasCoupon is
                // cleared either way.
                try {
                    purchaseFragment.animatePriceDrop()
                } catch (e: Exception) {
                    Log.e("helloPrice66", "hello")
                    purchaseFragment.binding.labelText.text = CommonUtil
                        .makeFirstCharSmall(purchaseFragment.payNowtext)
                }
                purchaseFragment.hasCoupon = false
            }
        }
    }

}
