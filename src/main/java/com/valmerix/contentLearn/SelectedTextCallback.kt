/*
 * Receives the selected text returned by a WebView script evaluation in the document viewer.
 */
package com.valmerix.contentLearn

import android.webkit.ValueCallback

class SelectedTextCallback(val activity: DocViewerActivity) : ValueCallback<String?> {
    override fun onReceiveValue(selectedText: String?) {
        selectedText!!.replace("\n", "")
    }
}
