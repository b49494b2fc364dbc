/*
 * Takes a WebView script result and shows the flash card button unless the page holds only images
 * and the document has two pages or fewer.
 */
package com.valmerix.contentLearn

import android.util.Log
import android.view.View
import android.webkit.ValueCallback

class ImagesOnlyCallback(val activity: DocViewerActivity) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // Check if result is true (string "true")
        val onlyImages = value == "true"
        Log.d("WebViewCheck", "Only images: $onlyImages")

        val b = activity
        if (onlyImages && b.mContVModel.numberOfPages.toInt() <= 2) {
            b.bottomBarBinding?.ivFlashCards!!.visibility = View.GONE
        }else{
            b.bottomBarBinding?.ivFlashCards!!.visibility = View.VISIBLE
        }

    }
}
