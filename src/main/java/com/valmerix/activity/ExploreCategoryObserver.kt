/*
 * Decides whether a delivered explore-category response is fresh enough to show or must be fetched
 * again, by comparing the current time with a stored timestamp of the last category API call. If
 * no timestamp is stored, the response is shown as is. A null response always triggers a new
 * request.
 */
package com.valmerix.activity

import androidx.lifecycle.Observer
import com.valmerix.datamodels.CategoryResponse
import com.valmerix.viewmodels.DiscussTabViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Uses the delivered explore categories when the last category API call was less than
 * six hours ago, otherwise requests them again.
 */
class ExploreCategoryObserver(
    val activity: JoinNewCourseActivity,
    val viewModel: DiscussTabViewModel,
    val pageSource: String
) : Observer<CategoryResponse?> {

    override fun onChanged(categoryResponse: CategoryResponse?) {
        // Detaches every observer this activity holds on the category data, so this callback runs
        // once per subscription, and a refetch needs a new observer to deliver its result.
        viewModel.exploreCategories.removeObservers(activity)
        if (categoryResponse != null) {
            val prevCallDateStr = activity.preferences.getString("EXPLORESCREENCATEGORY_API_CALL_DATE", "").toString()
            if (prevCallDateStr.isEmpty()) {
                JoinNewCourseActivity.showExploreCategories(activity, categoryResponse)
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                val prevCallDate = sdf.parse(prevCallDateStr)
                // toHours truncates, so 5 h 59 min gives 5 and the delivered categories are still
                // shown, while exactly 6 h triggers the API call.
                val elapsedHours = TimeUnit.MILLISECONDS.toHours(Date().time - prevCallDate.time)
                if (elapsedHours < 6L) {
                    JoinNewCourseActivity.showExploreCategories(activity, categoryResponse)
                } else {
                    activity.callExploreCategoryApi(pageSource)
                }
            }
        } else {
            activity.callExploreCategoryApi(pageSource)
        }
    }
}
