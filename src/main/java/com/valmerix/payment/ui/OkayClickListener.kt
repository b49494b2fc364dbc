package com.valmerix.payment.ui

import android.content.DialogInterface

/** The OKAY button of the Google Pay error dialog: closes the dialog and the activity's reference to it. */
class OkayClickListener(private val activity: PaymentOtherOptionActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.progressDialog = null
    }
}
