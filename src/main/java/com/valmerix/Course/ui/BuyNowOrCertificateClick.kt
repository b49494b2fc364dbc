/*
 * On invoke, reports "buyNow" through clickCallback when mode is 0, and "tvGetCertificat" for any
 * other mode, such as 1.
 */
package com.valmerix.Course.ui

class BuyNowOrCertificateClick(
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> clickCallback.onStatusChanged(0, -1, "buyNow")
            else -> clickCallback.onStatusChanged(0, -1, "tvGetCertificat")
        }
    }
}
