package com.valmerix.util

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Stands in for a URLSpan in an FAQ answer: a tap opens the span's URL in a viewer app.
 */
class UrlClickSpan(val clickHandler: Any, val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
