/*
 * Retry callback for the unattempted-tests error dialog: confirming reloads the tests for the
 * stored course id, and cancelling does nothing.
 */
package com.valmerix.activity

import com.valmerix.commondialog.CommonDialog2

class RetryDialogListener(
    private val activity: HeaderSingleViewActivity ,
    private val courseId: String
) :
    CommonDialog2.DialogCallback {
    override fun onConfirm() {
        // Retry loading unattempted tests
        activity.loadUnAttemptedTests(courseId)
    }

    override fun onCancel() {
        // Do nothing
    }
}
