package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.Course.SubCourseActivity
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens SubCourseActivity for a planner course and dismisses the bottom sheet.
 */
class SubCourseClickListener(
    private val courses: ArrayList<CoursePlannerHeaderModel>,
    private val headerAdapter: CoursePlannerHeaderAdapter,
    private val position: Int,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val bundle = Bundle()
        // Continue is shown only when the week has exactly one target course, so every extra comes
        // from courses[0]; position is the row of the week's course list, not an index into courses.
        bundle.putString("courseId", courses[0].courseId)
        bundle.putString("baseCourseId", courses[0].baseCourseId)
        bundle.putBoolean("ISFROMHEADER", true)
        bundle.putString("TITLE", courses[0].courseName)
        // isSubTopic is added only when subtopics is positive; otherwise the key is absent.
        if (courses[0].subtopics > 0)
            bundle.putBoolean("isSubTopic", true)

        bundle.putBoolean(
            "isInfinity",
            CommonUtil.hasCourseByName(
                headerAdapter.cacheManager,
                courses[0].baseCourseId
            )
        )

        bundle.putInt("bundleId", -1)
        bundle.putString("startDate", courses[0].startDate)
        bundle.putString("endDate", courses[0].endDate)
        val intent = Intent(headerAdapter.context, SubCourseActivity::class.java)
        intent.putExtras(bundle)
        headerAdapter.context.startActivity(intent)
        dialog.dismiss()
    }
}
