/*
 * @JvmStatic lets Java callers use showToast without going through INSTANCE.
 */
package com.valmerix.utilsk

import android.content.Context
import android.widget.Toast

/** Shows a short toast. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
