package com.valmerix.adapter

import android.app.Dialog
import android.view.View

/** The close icon of a feed sheet: dismisses it. */
class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
