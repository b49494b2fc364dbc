/*
 * Adds one to a shared counter for each "true" value and dismisses the progress dialog exactly
 * when the counter reaches 3.
 */
package com.valmerix.activity

import android.webkit.ValueCallback
import kotlin.jvm.internal.Ref

class DocDownloadStepCallback(
    private val activity: DocDownloadActivity,
    private val counter: Ref.IntRef
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        if (value == "true" && ++counter.element == 3)
            activity.dismissProgressDialog()
    }
}
