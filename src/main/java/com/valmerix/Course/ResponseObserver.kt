package com.valmerix.Course

import androidx.lifecycle.Observer

/**
 * Type 0 (the one its caller constructs) takes a List and updates SubCourseActivity's Practice tab
 * title. `activity` and `binding` are cast to match.
 */
class ResponseObserver(
    private val type: Int,
    private val activity: Any?,
    private val binding: Any?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val list = t as List<*>
                val subCourseActivity = SubCourseActivity.DEFAULT_REQUEST_CODE
                // The count is shown only for two or more items, e.g. 4 items gives "Practice
                // (4)". With 0 or 1 items the title stays as is.
                if (list.size > 1) {
                    val subCourseActivity2 = activity as SubCourseActivity
                    val tabTitles = binding as TabTitles
                    val tab = subCourseActivity2.binding.tabLayout.getTabAt(
                        tabTitles.titles.indexOf("Practice")
                    )
                    if (tab != null) {
                        tab.setText("Practice (" + list.size + ")")
                    }
                }
            }
        }
    }
}
