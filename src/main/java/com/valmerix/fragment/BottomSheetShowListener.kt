/*
 * When a BottomSheetDialog is shown, finds its sheet container, makes its background transparent
 * and forces the sheet fully expanded; if no container is found, nothing changes.
 */
package com.valmerix.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast requires this listener to be attached only to a BottomSheetDialog.
        val bottomSheet: View? = (dialog as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
