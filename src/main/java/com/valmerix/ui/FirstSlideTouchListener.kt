package com.valmerix.ui

import android.view.MotionEvent
import android.view.View

/** Takes touches on the intro slide so that they do not reach the pager beneath it. */
class FirstSlideTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
