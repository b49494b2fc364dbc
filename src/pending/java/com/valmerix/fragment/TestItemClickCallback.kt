package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.util.NavigationUtil

/** A test in the search results opens that test. */
class TestItemClickCallback(private val fragment: SearchCourseFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        val test = fragment.tests.getOrNull(position) ?: return
        fragment.analytics.logEvent("SearchScr_test_click", null)
        NavigationUtil.openTest(fragment.activity, test.quizId ?: test.id, test.quizName ?: test.title, test.courseId)
    }
}
