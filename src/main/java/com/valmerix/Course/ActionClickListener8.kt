package com.valmerix.Course

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.LearnFragmentNew

/**
 * Clicks in the forms their callers build: kind 3 the document viewer's report sheet, "Document"
 * chosen (the app's own option is activity.ActionClickListener kind 3); kind 4 the Learn tab's
 * exam-countdown sheet saving the picked date ("yyyy-MM-dd HH:mm").
 */
class ActionClickListener8(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                // third is the sheet's binding (DialogReportProblemBinding); it holds no text to pass.
                (first as BottomSheetDialog).dismiss()
                (second as DocViewerActivity).showReportDetailsBottomSheet(false, null)
            }
            4 -> {
                val fragment = first as LearnFragmentNew
                val examDate = second as String
                if (!fragment.isAdded) return
                fragment.viewModel.firebaseAnalytics.logEvent("Learn_exam_date_set", null)
                fragment.viewModel.getDefaultPreferences().edit()
                    .putString("EXAMNAME", fragment.viewModel.catNameEnrolled + " exam")
                    .putString("EXAMDATE", examDate).apply()
                (third as BottomSheetDialog).dismiss()
                Toast.makeText(fragment.requireActivity(), "Countdown set! Your exam date has been saved.", Toast.LENGTH_LONG).show()
                fragment.getBinding().examBanner.visibility = View.GONE
            }
        }
    }
}
