/*
 * On invoke, mode 0 reports "clpay" through clickCallback, and any other mode, such as 1, reports
 * "Average".
 */
package com.valmerix.Course.ui

class PayOrAverageClick(
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> clickCallback.onStatusChanged(0, -1, "clpay")
            else -> clickCallback.onStatusChanged(0, -1, "Average")
        }
    }
}
