/*
 * Hides the fragment's recommended scale layout after a 500 ms suspending delay.
 */
package com.valmerix.fragment

import android.view.View
import kotlinx.coroutines.delay

class ScaleHideDelayCoroutine(private val fragment: LearnFragmentNew) {
    suspend fun run() {
        delay(500)
        fragment.binding.recommendedScaleLayout.visibility = View.GONE
    }
}
