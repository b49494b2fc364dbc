/*
 * Shows or hides tvPrevious on each layout pass of AiMoreFeatureActivity, depending on whether the
 * soft keyboard looks open and whether history has been shown.
 */
package com.valmerix.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(val activity: AiMoreFeatureActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val isKeyboardVisible = AiMoreFeatureActivity.DEFAULT_CREATE_TYPE
        val r = Rect()
        activity.binding.root.getWindowVisibleDisplayFrame(r)
        val height = activity.binding.root.rootView.height
        // Keyboard is taken as open when it covers more than 15% of the screen
        val newKeyboardState = height - r.height() > height * 0.15
        if (newKeyboardState) {

            activity.binding.tvPrevious.visibility = View.INVISIBLE
        } else {
            // tvPrevious is left unchanged while rvHistory is visible; SHOWN_HISTORY counts as
            // true until it is first written.
            if (activity.binding.rvHistory.visibility != View.VISIBLE) {
                if (activity.preferences!!.getBoolean("SHOWN_HISTORY", true)) {

                    activity.binding.tvPrevious.visibility = View.VISIBLE
                } else {

                    activity.binding.tvPrevious.visibility = View.GONE
                }
            }
        }

    }
}
