/*
 * Handles a course pick from the activation bottom sheet: it closes the sheet, records in memory
 * and in preferences that course activation is done, moves that activation item toward the end of
 * the list, and opens the picked course.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.util.NavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class CourseActivationListener(
    private val position: Int,
    private val fragment: LearnFragmentNew,
    private val dialog: BottomSheetDialog
) : ItemClickCallback {

    override fun onItemClick(clickPos: Int, customView: View?) {
        dialog.dismiss()
        fragment.activationStatusMap!!["user_activation_course"] = true
        fragment.viewModel.defaultPreferences.edit().putBoolean("user_activation_course", true).apply()
        // After removing the item, size minus one is the slot before the last entry: with four
        // items and position 0, removal leaves three and the item goes in at index 2.
        val activationItem = fragment.activationItems[position]!!

        fragment.activationItems.removeAt(position)
        fragment.activationItems.add(fragment.activationItems.size - 1, activationItem)

        // clickPos indexes the course list, while position indexes the activation items.
        val course = fragment.courses!![clickPos]
        NavigationUtil.openCourse(fragment.requireActivity(), course.courseId)
    }
}
