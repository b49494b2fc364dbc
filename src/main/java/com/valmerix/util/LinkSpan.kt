/*
 * Base for clickable spans that draw as bold, non-underlined text in one fixed colour; subclasses
 * only supply the click.
 */
package com.valmerix.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class LinkSpan : ClickableSpan() {
    final override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#113251")
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
