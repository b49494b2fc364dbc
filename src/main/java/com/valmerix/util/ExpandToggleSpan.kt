/*
 * A clickable text span that switches an ExpandableTextView between a three-line limit and no
 * limit. On a tap it puts back the full text kept in the content view's tag, flips the expanded
 * flag and has the view rebuild its text. It draws as bold, non-underlined black text.
 */
package com.valmerix.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valmerix.ColorRes

class ExpandToggleSpan(private val textView: ExpandableTextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        val textView = textView
        // Setting the same layout params back makes the view request a new layout.
        val layoutParams = textView.contentView.layoutParams
        textView.contentView.layoutParams = layoutParams

        textView.contentView.setText(
            textView.contentView.tag.toString(),
            TextView.BufferType.SPANNABLE
        )
        textView.contentView.invalidate()

        // -1 means no line limit
        textView.maxLineCount = if (textView.expanded) -1 else 3
        textView.expanded = !textView.expanded
        textView.updateText()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = ExpandableTextView.appContext!!.resources.getColor(ColorRes.pure_black)
        // ExpandableTextView.appContext must be set before the span is drawn.
        ds.typeface = Typeface.createFromAsset(ExpandableTextView.appContext!!.assets, "lato_bold.ttf")
    }
}
