/*
 * When invoked, reports the "unlockCertificate" tag through clickCallback with 0 and -1.
 */
package com.valmerix.Course.ui

class UnlockCertificateClick : () -> Unit {
    override fun invoke() {
        clickCallback.onStatusChanged(0, -1, "unlockCertificate")
    }
}
