package com.valmerix.fragment

import android.view.View
import com.valmerix.util.CommonUtil

/**
 * "Attempt a test" on the profile analysis's empty state: the sheet of enrolled courses to take a
 * test from opens, as "take your first test" does on the activity tab.
 */
class AttemptClickListener(private val fragment: AnalysisFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        CommonUtil.showEnrolledCoursesSheet(fragment.requireActivity(), fragment.prefs)
    }
}
