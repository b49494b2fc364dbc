package com.valmerix.activity

import com.valmerix.commondialog.CommonDialog2

/**
 * Receives the retry and cancel choices from the image upload error dialog.
 */
class RetryDialogCallback(val callback: ImageUploadCallback) : CommonDialog2.DialogCallback
{
    override fun onCancel()
    {
    }

    override fun onRetry()
    {
    }
}
