/*
 * A ScrollView that never intercepts while two or more pointers are down, leaving multi-touch
 * gestures to its children. With a single pointer it intercepts as usual.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NonInterceptingScrollView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null)
    : ScrollView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.pointerCount > 1)
            false
        else
            super.onInterceptTouchEvent(ev)
    }
}
