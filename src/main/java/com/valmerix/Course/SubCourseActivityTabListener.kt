/*
 * Implements the tab selection listener with three empty callbacks, so tab events are ignored
 * here.
 */
package com.valmerix.Course

import com.google.android.material.tabs.TabLayout

class SubCourseActivityTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }
    override fun onTabReselected(p0: TabLayout.Tab?) {
    }
    override fun onTabSelected(p0: TabLayout.Tab?) {
    }
}
