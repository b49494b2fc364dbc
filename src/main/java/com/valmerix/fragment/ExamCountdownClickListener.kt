/*
 * Saves an exam countdown from a bottom sheet. Each click logs an analytics event. Then, if the
 * title field has text and the fragment is attached, it writes the exam name and the date held in
 * the shared reference to default preferences, closes the sheet, confirms with a toast and hides
 * the exam banner.
 */
package com.valmerix.fragment

import android.view.View
import android.widget.Toast
import com.valmerix.databinding.MultiVariantBinding
import kotlin.jvm.internal.Ref

internal class ExamCountdownClickListener(
    private val binding: MultiVariantBinding,
    private val fragment: LearnFragmentNew,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val dateRef: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.firebaseAnalytics.logEvent(
            "Learn_exam_date_set",
            null
        )
        // Text in the title field is taken to mean a date was chosen. When the fragment is
        // detached, neither branch runs, because requireActivity would throw.
        if ((binding.titleText as android.widget.TextView).length() > 0 && fragment.isAdded) {
            fragment.viewModel.getDefaultPreferences().edit()
                .putString("EXAMNAME", fragment.viewModel.catNameEnrolled + " exam")
                .apply()
            fragment.viewModel.getDefaultPreferences().edit().putString(
                "EXAMDATE",
                dateRef.element
            ).apply()
            dialog.dismiss()
            Toast.makeText(
                fragment.requireActivity(),
                "Countdown set! Your exam date has been saved.",
                Toast.LENGTH_LONG
            ).show()
            fragment.getBinding().examBanner.visibility = View.GONE
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireActivity(), "Please select a date", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
