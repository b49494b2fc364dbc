/*
 * Retry in the error dialog re-runs fetchUnattemptedTests for the same courseId; cancel does
 * nothing.
 */
package com.valmerix.fragment

import com.valmerix.commondialog.CommonDialog2

class RetryDialogCallback(
    val fragment: LearnFragmentNew,
    val courseId: String
) : CommonDialog2.DialogCallback {

    override fun onOkay() {
        fragment.fetchUnattemptedTests(courseId)
    }

    override fun onCancel() {}
}
