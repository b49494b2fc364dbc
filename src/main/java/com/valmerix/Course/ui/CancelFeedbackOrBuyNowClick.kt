/*
 * On invoke, mode 0 reports "cancelFeedbak" through clickCallback, and any other mode, such as 1,
 * reports "buyNow".
 */
package com.valmerix.Course.ui

class CancelFeedbackOrBuyNowClick(
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> clickCallback.onStatusChanged(0, -1, "cancelFeedbak")
            else -> clickCallback.onStatusChanged(0, -1, "buyNow")
        }
    }
}
