package com.valmerix.activity

import android.webkit.ValueCallback
import kotlin.jvm.internal.Ref

class DocDownloadStepCallback(
    private val activity: DocDownloadActivity,
    private val counter: Ref.IntRef
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        if ((value as String?) == "true" && ++counter.element == 3)
            activity.dismissProgressDialog()
    }
}
