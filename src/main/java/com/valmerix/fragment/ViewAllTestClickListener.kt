package com.valmerix.fragment

import android.view.View
import com.valmerix.activity.SearchResultActivity

/** "View all" under the tests: the host opens its test tab (page 3). */
class ViewAllTestClickListener(private val fragment: SearchCourseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.logEvent("SearchScr_courseTab_test_viewAll", null)
        (fragment.activity as? SearchResultActivity)?.updateTabs(3)
    }
}
