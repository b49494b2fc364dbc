package com.valmerix.contentLearn

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Items of the doc viewer's menu sheet; action 1 closes the sheet and saves or unsaves the document. */
class DocSheetClickListener(
    private val action: Int,
    private val sheet: BottomSheetDialog,
    private val activity: DocViewerActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.dismiss()
        when (action) {
            1 -> if (activity.mContVModel.isSaved) activity.removeFromSavedList() else activity.addToUserSavedList(view)
        }
    }
}
