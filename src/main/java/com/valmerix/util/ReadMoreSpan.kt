/*
 * A clickable span that switches a TextView between its full and collapsed layouts. Both branches
 * reload the text from the view's tag as spannable, then rebind through CommonUtil. Only the
 * expanded flag picks the arguments.
 */
package com.valmerix.util

import android.view.View
import android.widget.TextView

class ReadMoreSpan(
    private val expanded: Boolean,
    private val textView: TextView,
    private val collapsedMaxLines: Int
) : LinkSpan() {
    override fun onClick(widget: View) {
        if (expanded) {
            // Reassigning the same layout params makes the view request a new layout.
            textView.layoutParams = textView.layoutParams
            // The tag must hold the full text, because each click resets the view from it before
            // rebinding.
            textView.setText(
                textView.tag.toString(),
                TextView.BufferType.SPANNABLE
            )
            textView.invalidate()
            CommonUtil.bindTextViewLayout(textView, -1, "", false)
        } else {
            textView.layoutParams = textView.layoutParams
            textView.setText(
                textView.tag.toString(),
                TextView.BufferType.SPANNABLE
            )
            textView.invalidate()
            // The collapsed binding is the only one given a line limit and the "...more" suffix.
            CommonUtil.bindTextViewLayout(
                textView,
                collapsedMaxLines,
                "...more",
                true
            )
        }
    }

}
