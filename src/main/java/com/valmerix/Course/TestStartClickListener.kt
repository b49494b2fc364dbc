package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.datamodels.ContentItem2

/**
 * The start option of the course screen's test sheet (kind 0): the sheet closes and the test's
 * instructions screen opens, as for a test that needs no sheet.
 */
class TestStartClickListener(
    private val activity: CourseActivity,
    private val dialog: BottomSheetDialog,
    private val item: ContentItem2,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val pages = activity.viewModel.courseDetails.value?.items ?: ArrayList()
        val intent = Intent(activity, TestInstructionsActivity::class.java)
        intent.putExtra("quizId", item.quizId)
        intent.putExtra("quizGuid", "")
        intent.putExtra("courseId", activity.viewModel.courseId)
        intent.putExtra("subCourseId", activity.viewModel.courseId)
        intent.putExtra("docsVideosList", Gson().toJson(pages))
        intent.putExtra("position", pages.indexOf(item))
        intent.putExtra("sourceType", 2)
        intent.putExtra("sourceId", activity.viewModel.courseId)
        activity.startActivity(intent)
    }
}
