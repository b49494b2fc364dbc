/*
 * Routes a click by kind: 0 calls CourseListAdapter's listener if one is set, and any other value
 * opens QuestionPagerAdapter's report dialog; target must match the kind, or the cast throws.
 */
package com.valmerix.adapter

import android.view.View
import com.valmerix.testModule.adapters.QuestionPagerAdapter

class OnClickDelegate(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as CourseListAdapter).listener?.onItemClick(position, view)
            else -> (target as QuestionPagerAdapter).showReportDialog(position, view!!)
        }
    }
}
