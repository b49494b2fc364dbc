/*
 * Returns the same fragment passed at construction on every invoke.
 */
package com.valmerix.ui

class ActivityProvider(private val fragment: AnalysisFragNewKot) : () -> AnalysisFragNewKot {
    override fun invoke(): AnalysisFragNewKot = fragment
}
