package com.valmerix.payment.ui

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class BackKeyListener(
    val dialogRef: Ref.ObjectRef<*>
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
        // dialogRef.element must be an h. A null or any other type makes the cast throw.
        if (i == KeyEvent.KEYCODE_BACK) (dialogRef.element as BottomSheetDialog).dismiss()
        // Only Back is consumed; other key events fall through to the dialog's default key
        // handling.
        return i == KeyEvent.KEYCODE_BACK
    }
}
