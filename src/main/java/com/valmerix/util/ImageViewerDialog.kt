package com.valmerix.util

import android.app.Dialog
import android.content.Context
import android.widget.ImageView

/** Full-screen dialog showing one image from a document, with its close button. */
class ImageViewerDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var imageView: ImageView? = null
    var closeButton: ImageView? = null
}
