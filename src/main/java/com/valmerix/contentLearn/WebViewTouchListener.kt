/*
 * Records the WebView's hit-test result on the activity at each touch and forwards the event to
 * the activity's gesture detector.
 */
package com.valmerix.contentLearn

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

class WebViewTouchListener(val activity: DocViewerActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, ev: MotionEvent): Boolean {
        val webView = view as WebView
        val b = activity
        b.hitTestResult = webView.hitTestResult
        b.gestureDetector?.onTouchEvent(ev)
        // Returning false leaves the event unconsumed, so the WebView still handles it itself.
        return false
    }
}
