/*
 * Small view helpers: they toggle the window's secure flag, dim and disable views, and tint
 * backgrounds or text. Color strings are parsed only after they fully match
 * ColorPatterns.colorCodePattern; otherwise the given resource color is used, and null views are
 * skipped.
 */
package com.payu.commonui.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object CommonUIViewUtils {

    @JvmStatic
    fun updateLayoutSecurity(activity: Activity, isEnabled: Boolean) {
        // FLAG_SECURE stops this window's content from appearing in screenshots or on non-secure
        // displays.
        if (isEnabled) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun disableView(view: View?) {
        view?.alpha = 0.5F
        view?.isEnabled = false
    }

    fun enableView(view: View?) {
        view?.alpha = 1F
        view?.isEnabled = true
    }

    fun updateBackgroundColor(
        context: Context,
        view: View?,
        color: String?,
        defaultColor: Int
    ) {
        // orEmpty lets the matcher run on null input, and the null-or-empty check below rejects
        // that case.
        val matcher =
            ColorPatterns.colorCodePattern.matcher(color.orEmpty())
        if (!color.isNullOrEmpty() && matcher.matches() && view?.background != null) {
            val wrappedDrawable = DrawableCompat.wrap(view.background)
            // mutate keeps the tint from spreading to other views that share the same drawable
            // state.
            wrappedDrawable.mutate()
            wrappedDrawable.setTint(Color.parseColor(color))
        } else if (view?.background != null) {
            val wrappedDrawable = DrawableCompat.wrap(view.background)
            wrappedDrawable.mutate()
            // A string that fails the pattern, or a null one, tints with defaultColor; a view
            // without a background is left untouched.
            wrappedDrawable.setTint(context.resources.getColor(defaultColor))
        }
    }

    fun updateTextColor(
        context: Context,
        textView: TextView?,
        color: String?,
        defaultColor: Int
    ) {
        val matcher = ColorPatterns.colorCodePattern.matcher(color.orEmpty())
        if (!color.isNullOrEmpty() && matcher.matches()) {
            textView?.setTextColor(Color.parseColor(color))
        } else {
            textView?.setTextColor(ContextCompat.getColor(context, defaultColor))
        }
    }

}
