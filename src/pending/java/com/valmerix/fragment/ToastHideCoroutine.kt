/*
 * Waits 1.2 seconds, then hides binding.l.r; it must be called from a coroutine.
 */
package com.valmerix.fragment

import android.view.View
import kotlinx.coroutines.delay

class ToastHideCoroutine(private val fragment: LearnFragmentNew) {

    suspend operator fun invoke() {
        delay(1200)
        fragment.binding.l.r.visibility = View.GONE
    }

}
