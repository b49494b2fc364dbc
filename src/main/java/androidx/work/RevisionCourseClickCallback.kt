package androidx.work

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.adapter.CoursePlannerHeaderAdapter
import com.valmerix.adapter.HeaderCourseClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CoursePlannerHeaderModel

/**
 * The app's click callback (an app class the shrinker put in this package, not a WorkManager class): a tap on a
 * course of the revision sheet's "finish 50%" list opens that course as the planner header's list does
 * (HeaderCourseClickListener), and the sheet closes.
 */
class RevisionCourseClickCallback(
    private val courses: ArrayList<CoursePlannerHeaderModel>,
    private val header: CoursePlannerHeaderAdapter,
    private val sheet: BottomSheetDialog
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        HeaderCourseClickListener(courses, header).onItemClick(position, view)
        sheet.dismiss()
    }
}
