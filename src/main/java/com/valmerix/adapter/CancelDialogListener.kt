package com.valmerix.adapter

import android.app.Dialog
import android.view.View

/** The join-a-class dialog's Cancel: closes the dialog. */
internal class CancelDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
