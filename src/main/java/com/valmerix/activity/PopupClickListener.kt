/*
 * Dismisses a popup held in a shared holder, or for kind 0 passes the holder and clicked view to
 * ContentDisplayActivity's feedback handler.
 */
package com.valmerix.activity

import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class PopupClickListener(val target: Ref.ObjectRef<Any?>, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> ContentDisplayActivity.onFeedbackSheetClick(target, view)
            else -> (target.element as PopupWindow).dismiss()
        }
    }
}
