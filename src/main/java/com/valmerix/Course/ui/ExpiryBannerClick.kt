/*
 * When invoked, reports the "ExpiryBanner" tag through clickCallback with 0 and -1.
 */
package com.valmerix.Course.ui

class ExpiryBannerClick : () -> Unit {
    override fun invoke() {
        clickCallback.onStatusChanged(0, -1, "ExpiryBanner")
    }
}
