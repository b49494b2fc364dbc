/*
 * Makes the keyboard's Done action on PhoneInputActivity act as a tap on the binding's titleText
 * view. Returning true stops the keyboard from handling Done itself, while other actions return
 * false and keep their default behavior.
 */
package com.valmerix.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PhoneInputEditorActionListener(val activity: PhoneInputActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            (activity.binding!!.titleText as TextView).performClick()
            return true
        }
        return false
    }
}
