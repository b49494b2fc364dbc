package com.valmerix.util

import android.content.Context
import android.widget.Toast

/** Small UI helpers the rating prompt calls. */
object CommonMethod {
    /** Shows message as a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
