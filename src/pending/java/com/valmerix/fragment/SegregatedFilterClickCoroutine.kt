/*
 * Coroutine body run when a segregated course filter is clicked, given the chosen category and
 * subcategory indices. After a short delay it hides the empty view and shows the course container.
 * If segregationCleared is set, it clears the filter; otherwise it works out the category and
 * subcategory names, fetches the matching courses from the fragment, removes duplicate ids and
 * posts the result to the view model.
 */
package com.valmerix.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SegregatedFilterClickCoroutine(
    private val fragment: LearnFragmentNew,
    private val catIndex: Int,
    private val subIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before the filter is applied
        delay(120L)
        if (fragment.binding.myCoursesLayout.emptyView.visibility == View.VISIBLE) {
            fragment.binding.myCoursesLayout.emptyView.visibility = View.GONE
        }
        fragment.binding.myCoursesLayout.courseContainer.visibility = View.VISIBLE
        if (fragment.segregationCleared) {
            LearnFragmentNew.clearSegregatedFilter(fragment)
        } else {
            // No categories, or a catIndex past their end, gives All Courses; index 0 is replaced
            // by all below, whatever the name.
            val categoryName = if (!fragment.categoriesOfInterest.isNullOrEmpty()) {
                if (catIndex < fragment.categoriesOfInterest!!.size) {
                    fragment.categoriesOfInterest!![catIndex].categoryName
                } else {
                    "All Courses"
                }
            } else {
                "All Courses"
            }
            val category = if (catIndex == 0) "all" else categoryName
            // An out-of-range subIndex or a missing list yields null, which is passed on as an
            // empty string.
            val subCategory = fragment.viewModel.seggregateCategories.value
                ?.takeIf { subIndex in it.indices }
                ?.get(subIndex)
                ?.categoryName
            val courses = fragment.getSegregatedCourses(category!!, subCategory ?: "")
            // Keep only the first course for each id
            val seenIds = HashSet<Any?>()
            // HashSet.add returns false for an id already seen, so ids a, b, a become a, b.
            val uniqueCourses = courses.filterTo(ArrayList()) { seenIds.add(it.courseId) }
            // postValue delivers the list to LiveData observers on the main thread, after this
            // call returns.
            fragment.viewModel.enrolledFilterCourse.postValue(uniqueCourses)
            fragment.myCoursesAdapter!!.isLoading = false
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, fragment.binding.myCoursesLayout.coursesRecyclerView)
            fragment.myCoursesAdapter!!.selectedCategory = if (catIndex == 0) "all" else categoryName
        }
        // This event is logged on both branches.
        androidx.activity.SharedCallbacks.logLearnEvent(fragment, "LearnScr_myCourse_subFltr_click", null)
    }
}
