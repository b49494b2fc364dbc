package com.valmerix.activity

import android.app.Dialog
import android.view.View

/** A dialog's button that closes it (mode 11: the seven-day challenge's "continue learning"). */
class DialogButtonClickListener(private val dialog: Dialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
