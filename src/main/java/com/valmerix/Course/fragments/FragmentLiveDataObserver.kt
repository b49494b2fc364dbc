package com.valmerix.Course.fragments

import androidx.lifecycle.Observer

/**
 * `kind` fixes the target and data types: 0, the kind its caller constructs, is AskAiFragment with
 * a Boolean.
 */
class FragmentLiveDataObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(newData: Any?) {
        when (kind) {
            0 -> {
                // A null value throws on this cast; false does nothing.
                if (newData as Boolean) {
                    (target as AskAiFragment).apply {
                        quickSummaryPending = false
                        this.dismissProgressDialog()
                    }
                }
            }
        }
    }
}
