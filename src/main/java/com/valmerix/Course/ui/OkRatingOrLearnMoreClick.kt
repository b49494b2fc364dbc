/*
 * On invoke, mode 0 reports "okRating" through clickCallback, and every other mode reports
 * "learnMoreCertificate".
 */
package com.valmerix.Course.ui

class OkRatingOrLearnMoreClick(
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> clickCallback.onStatusChanged(0, -1, "okRating")
            else -> clickCallback.onStatusChanged(0, -1, "learnMoreCertificate")
        }
    }
}
