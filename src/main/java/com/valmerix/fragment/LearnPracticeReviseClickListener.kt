/*
 * Handles the click on a course in the practice-and-revise flow: it saves the course id, name and
 * image to preferences, asks the fragment to fetch that course's unattempted tests, and closes
 * both bottom sheets.
 */
package com.valmerix.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class LearnPracticeReviseClickListener(
    private val fragment: LearnFragmentNew,
    private val position: Int,
    private val firstSheet: BottomSheetDialog,
    private val secondSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each key gets its own edit and apply, and all three read allCourses at the same
        // position.
        fragment.viewModel.defaultPreferences.edit().putString("practiceReviseCourseId", fragment.allCourses[position].courseId.toString()).apply()
        fragment.viewModel.defaultPreferences.edit().putString("practiceReviseCourseName", fragment.allCourses[position].title).apply()
        fragment.viewModel.defaultPreferences.edit().putString("practiceReviseCourseImage", fragment.allCourses[position].image).apply()
        // The fetch starts before the sheets are dismissed.
        fragment.fetchUnattemptedTests(fragment.allCourses[position].courseId)

        firstSheet.dismiss()
        secondSheet.dismiss()
    }
}
