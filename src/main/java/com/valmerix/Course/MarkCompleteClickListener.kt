/*
 * Confirms a mark-complete sheet: it sets the loading flag, starts markComplete on an IO coroutine
 * in the view model's scope, and logs an event. When markStudied is set it also stores status 3
 * and a per-tab preference flag. It then closes the sheet.
 */
package com.valmerix.Course

import android.content.ContentResolver
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkCompleteClickListener(
    val subCourseActivity: SubCourseActivity,
    val markStudied: Boolean,
    val bottomSheetDialog: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(subCourseActivity) {
            viewModel.loadingState.value = true
            val courseViewModel = viewModel
            val resolver: ContentResolver = contentResolver
            // markComplete runs in the background, so the steps after launch, dismiss among them,
            // may run before it has finished.
            courseViewModel.viewModelScope.launch(Dispatchers.IO) {
                courseViewModel.markComplete(resolver, true)
            }
            viewModel.firebaseAnalytics.logEvent("SubCourse_MarkComplete_Popup", null)
            if (markStudied) {
                // The preference key joins "AlreadyStudiedMarked" with selectedTab, so each tab
                // keeps its own flag.
                viewModel.studyStatus.value = 3
                viewModel.courseSchedulerPreferences.edit()
                    .putBoolean("AlreadyStudiedMarked" + viewModel.selectedTab, true).apply()
            }
        }
        bottomSheetDialog.dismiss()
    }
}
