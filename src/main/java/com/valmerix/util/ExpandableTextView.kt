package com.valmerix.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A text that shows three lines with " more" after them; the toggle (ExpandToggleSpan) shows it
 * whole with " less", and back. The full text is kept in the content view's tag.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        /** The context the toggle's colour and font come from. */
        @JvmField
        var appContext: Context? = null
    }

    @JvmField
    val contentView: TextView = TextView(context, attrs)

    @JvmField
    var expanded: Boolean = false

    /** -1 for no limit. */
    @JvmField
    var maxLineCount: Int = 3

    init {
        if (appContext == null) appContext = context.applicationContext
        contentView.movementMethod = LinkMovementMethod.getInstance()
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: CharSequence?) {
        contentView.tag = text?.toString() ?: ""
        expanded = false
        maxLineCount = 3
        updateText()
    }

    /** Redraws the text for the current limit, with the toggle after it when it is cut. */
    fun updateText() {
        val full = contentView.tag?.toString() ?: ""
        contentView.maxLines = if (maxLineCount < 0) Int.MAX_VALUE else maxLineCount
        contentView.text = full
        contentView.post {
            val layout = contentView.layout ?: return@post
            val cut = maxLineCount >= 0 && layout.lineCount > maxLineCount
            if (!cut && !expanded) return@post
            val label = if (expanded) " less" else " more"
            val shown = if (cut) full.substring(0, maxOf(0, layout.getLineEnd(maxLineCount - 1) - label.length - 3)) + "..." else full
            val text = SpannableStringBuilder(shown).append(label)
            text.setSpan(ExpandToggleSpan(this), text.length - label.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentView.setText(text, TextView.BufferType.SPANNABLE)
        }
    }
}
