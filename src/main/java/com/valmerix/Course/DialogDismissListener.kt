/*
 * Closes a bottom sheet when a button is tapped, with the type choosing how. Types 0, 2 and 4
 * dismiss outright and type 1 cancels. Type 3 delegates to ContentDisplay_old, and any other type
 * dismisses only if the sheet is still showing.
 */
package com.valmerix.Course

import android.view.View
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(
    private val dialog: BottomSheetDialog?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> { // From CourseActivity
                val courseActivity = CourseActivity.defaultCode
                dialog!!.dismiss()
            }
            1 -> { // From CourseActivity
                val courseActivity = CourseActivity.defaultCode
                // cancel() also runs any cancel listener set on the dialog before dismissing,
                // unlike dismiss() in the other branches.
                dialog!!.cancel()
            }
            2 -> { // From SubCourseActivity
                val subCourseActivity = SubCourseActivity.DEFAULT_REQUEST_CODE
                dialog!!.dismiss()
            }
            3 -> { // From ContentDisplay_old
                ContentDisplay_old.dismissReportDetailsSheet(dialog, view)
            }
            4 -> { // From DocViewerActivity
                val docViewerActivity = DocViewerActivity.DEFAULT_INDEX
                dialog!!.dismiss()
            }
            else -> { // From DocViewerActivity
                val docViewerActivity = DocViewerActivity.DEFAULT_INDEX
                // The check lets a repeat tap after the sheet has closed do nothing.
                if (dialog!!.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
