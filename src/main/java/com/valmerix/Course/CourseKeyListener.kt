/*
 * Closes the course screen when Back is released while the dialog has focus, and logs an analytics
 * event. Any other key, and the Back key press itself, returns false and is left to the default
 * handling.
 */
package com.valmerix.Course

import android.content.DialogInterface
import android.view.KeyEvent

class CourseKeyListener(val activity: CourseActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        activity.viewModel.firebaseAnalytics.logEvent("Course_halfScr_popup_locked_close", null)
        activity.finish()
        return true
    }
}
