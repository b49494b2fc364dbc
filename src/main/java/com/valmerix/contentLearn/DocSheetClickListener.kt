package com.valmerix.contentLearn

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Items of the doc viewer's menu sheet; action 1 is the sheet's save row, which BottomSheetClickListener (type 1) handles. */
class DocSheetClickListener(
    private val action: Int,
    private val sheet: BottomSheetDialog,
    private val activity: DocViewerActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.dismiss()
        when (action) {
            1 -> BottomSheetClickListener(1, sheet, activity).onClick(view)
        }
    }
}
