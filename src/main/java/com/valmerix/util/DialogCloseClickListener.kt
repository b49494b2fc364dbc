package com.valmerix.util

import android.app.Dialog
import android.view.View

/** Closes the dialog whose close button it is set on. */
class DialogCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
