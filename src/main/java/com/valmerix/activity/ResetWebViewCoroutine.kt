/*
 * Pauses all WebView timers, then resumes them 200 ms later.
 */
package com.valmerix.activity

import android.webkit.WebView
import kotlinx.coroutines.delay

suspend fun resetWebViewCoroutine(view: WebView) {
    view.pauseTimers()
    delay(200)
    view.resumeTimers()
}
