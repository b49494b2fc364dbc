package com.valmerix.util

import android.content.Context
import android.content.res.Resources

/** Density-independent pixels to screen pixels, with the system's display density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

object DimenUtil {
    /** Density-independent pixels to pixels, with the given context's display density. */
    @JvmStatic
    fun dpToPixels(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
