/*
 * Builds the sub-course screen's tabs when a tab-key string arrives, then wires up the pager, the
 * tab strip and further observers. The string's length and letters choose the fragments. Length 1
 * gives a single course content page with the header hidden, and length 2 a single "All" page.
 * Longer strings give an "All" page, followed by Learn if the string contains "l" and Practice if
 * it contains "t". After the fragments are added, the adapter is set, the TabLayoutMediator is
 * attached, and observers for tabs, responses and course data are registered with the same string.
 */
package com.valmerix.Course

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.fragments.AskAiFragment
import com.valmerix.Course.fragments.CourseContentFragment
import com.valmerix.Course.fragments.LearnTabFragment
import com.valmerix.Course.fragments.TestsTabFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class SubCourseTabsObserver(
    val tabAdapter: TabTitles,
    val subCourseActivity: SubCourseActivity
) : Observer<String?> {

    override fun onChanged(value: String?) {
        // A null value returns here, and no tabs are built.
        val s = value ?: return
        if(s.length == 1){
            tabAdapter.addFragment(CourseContentFragment(),"")
            subCourseActivity.binding.tabsHeader.visibility = View.GONE
        }else{
            // Any length other than 1, including 0, marks the chapter as visited. A length-0
            // string adds no fragments at all.
            subCourseActivity.isChapterVisited=true
        }
        if(s.length == 2){
            tabAdapter.addFragment(AskAiFragment(),"All")
        }
        if (s.length > 2) {
            tabAdapter.addFragment(AskAiFragment(),"All")

            // For example, "alt" yields All, Learn and Practice. A learnCount of 0 gives the title
            // "Learn", while 5 gives "Learn (5)".
            if(s.contains("l")){
                if (subCourseActivity.viewModel.learnCount == 0){
                    tabAdapter.addFragment(LearnTabFragment(),"Learn")
                }else{
                    tabAdapter.addFragment(LearnTabFragment(),"Learn (${subCourseActivity.viewModel.learnCount})")
                }
            }
            if(s.contains("t")){
                // testCount is a LiveData, so the title uses its current value at this moment.
                if (subCourseActivity.viewModel.testCount.value == 0){
                    tabAdapter.addFragment(TestsTabFragment(),"Practice")
                }else{
                    tabAdapter.addFragment(TestsTabFragment(),"Practice (${subCourseActivity.viewModel.testCount.value})")
                }
            }
        }
        subCourseActivity.binding.viewPager.setPageTransformer(androidx.compose.foundation.X(10))
        // The adapter is set after every fragment is added and before attach, because
        // TabLayoutMediator needs the pager to have an adapter when it attaches.
        subCourseActivity.binding.viewPager.adapter = tabAdapter
        // Keeps up to two pages on each side of the current page alive.
        subCourseActivity.binding.viewPager.offscreenPageLimit = 2

        (subCourseActivity.binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER

        // Link TabLayout with ViewPager2
        val tabMediator = TabLayoutMediator(
            subCourseActivity.binding.tabLayout, subCourseActivity.binding.viewPager,
            androidx.compose.ui.graphics.colorspace.s(tabAdapter,5)
        )
        tabMediator.attach()

        // These observers are registered each time onChanged runs. SubCourseTabObserver receives
        // the same tab string.
        subCourseActivity.viewModel.tabLiveData.observe(subCourseActivity,
            SubCourseTabObserver(subCourseActivity, tabAdapter, s))

        subCourseActivity.viewModel.responseLiveData.observe(subCourseActivity,
            ResponseObserver(0,subCourseActivity,tabAdapter))

        subCourseActivity.viewModel.courseLiveData.observe(subCourseActivity,CourseLiveDataObserver(subCourseActivity,0))

        if(s.length>2){
            subCourseActivity.binding.tabLayout.visibility = View.VISIBLE

            subCourseActivity.binding.tabLayout.addOnTabSelectedListener(SubCourseActivity.TabSelectedListener())
            subCourseActivity.binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }

        // With a single fragment the tab strip is hidden, even after the length check above showed
        // it. For example, "abc" has no "l" or "t" and yields only All.
        if(tabAdapter.fragmentList.size==1){
            subCourseActivity.binding.tabLayout.visibility = View.GONE
        }
    }
}
