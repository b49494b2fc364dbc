/*
 * When invoked, reports the "cancelFeedbak" tag through clickCallback with 0 and -1.
 */
package com.valmerix.Course.ui

class CancelFeedbackClick : () -> Unit {
    override fun invoke() {
        clickCallback.onStatusChanged(0, -1, "cancelFeedbak")
    }
}
