/*
 * When invoked, reports the "Bad" tag through clickCallback with 0 and -1.
 */
package com.valmerix.Course.ui

class BadRatingClick : () -> Unit {
    override fun invoke() {
        clickCallback.onStatusChanged(0, -1, "Bad")
    }
}
