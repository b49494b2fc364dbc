package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course

/**
 * A course click in the three forms its callers use: a button of the AI helper screen (kind 3:
 * the test creator), a course row of the saved list's practice sheet (kind 1: practice and revise
 * for that course), and a plain position callback of the course adapters.
 */
class CourseItemClickListener private constructor(
    private val target: Any?,
    private val kind: Int,
    private val courses: List<Course>?,
    private val onPosition: ((Int) -> Unit)?,
) : View.OnClickListener, ItemClickCallback {

    constructor(target: Any, kind: Int) : this(target, kind, null, null)

    constructor(kind: Int, target: Any, courses: List<Course>) : this(target, kind, courses, null)

    constructor(onPosition: (Int) -> Unit) : this(null, -1, null, onPosition)

    override fun onClick(v: View?) {
        if (kind == 3) {
            val activity = target as AskValmerixAi
            activity.analytics?.logEvent("AskAI_chatScr_test_clk", null)
            activity.startActivity(
                Intent(activity, AiMoreFeatureActivity::class.java)
                    .putExtra("CREATE_TYPE", 3)
                    .putExtra("GROUPID", activity.chatGroupId)
            )
        }
    }

    /** A row's own click, as the enrolled-course list hands it on (CourseListAdapter2). */
    fun onChildEvent(position: Int, view: View?) = onItemClick(position, view)

    override fun onItemClick(position: Int, view: View?) {
        if (onPosition != null) {
            onPosition.invoke(position)
            return
        }
        val activity = target as MySavedListActivity
        val course = courses!![position]
        activity.defaultPreferences.edit()
            .putString("practiceReviseCourseId", course.courseIdString)
            .putString("practiceReviseCourseName", course.title)
            .putString("practiceReviseCourseImage", course.image)
            .apply()
        val intent = Intent(activity, PracticeReviseActivity::class.java)
        intent.putExtra("courseId", course.courseIdString)
        intent.putExtra("courseName", course.title)
        activity.startActivity(intent)
    }
}
