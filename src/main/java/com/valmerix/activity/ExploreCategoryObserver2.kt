/*
 * Decides whether a category response can be used or must be reloaded, for SearchActivity with
 * kind 0 or ExploreCourseFragment otherwise. It first removes all exploreCategories observers for
 * that owner so it acts once. A non-null response is applied when no fetch time is stored or the
 * stored time is under 6 hours old. A null or stale response makes the target reload categories.
 */
package com.valmerix.activity

import androidx.lifecycle.Observer
import com.valmerix.datamodels.CategoryResponse
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.viewmodels.DiscussTabViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ExploreCategoryObserver2(
        val target: Any,
        val viewModel: DiscussTabViewModel,
        val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val response = data as CategoryResponse?
                val activity = target as SearchActivity
                viewModel.exploreCategories.removeObservers(activity)

                if (response != null) {
                    // The stored time must match "yyyy-MM-dd HH:mm", or parse below throws
                    // ParseException.
                    val currentDate = activity.sharedPreferences.getString("EXPLORESCREENCATEGORY_API_CALL_DATE", "").toString()

                    // No recorded fetch time means the response is used without an age check.
                    if (currentDate.isEmpty()) {
                        SearchActivity.applyCategoryResponse(activity, response)
                        return
                    }

                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                    val date = format.parse(currentDate)
                    val second = Date().time - date!!.time
                    // toHours truncates: a 5 h 59 min gap gives 5 and counts as fresh, while
                    // exactly 6 h gives 6 and reloads. A stored time in the future gives a
                    // negative value and also counts as fresh.
                    val difference = TimeUnit.MILLISECONDS.toHours(second)

                    if (difference < 6) {
                        SearchActivity.applyCategoryResponse(activity, response)
                        return
                    }
                }

                // Reached when the response is null or older than 6 hours.
                activity.loadExploreCategories()
            }
            else -> {
                val response = data as CategoryResponse?
                val fragment = target as ExploreCourseFragment
                // viewLifecycleOwner throws if the fragment's view no longer exists when this
                // runs.
                viewModel.exploreCategories.removeObservers(fragment.viewLifecycleOwner)

                if (response != null) {
                    val currentDate = fragment.prefs.getString("EXPLORESCREENCATEGORY_API_CALL_DATE", "").toString()

                    if (currentDate.isEmpty()) {
                        ExploreCourseFragment.handleExploreCategories(fragment, response)
                        return
                    }

                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                    val date = format.parse(currentDate)
                    val second = Date().time - date!!.time
                    val difference = TimeUnit.MILLISECONDS.toHours(second)

                    if (difference < 6) {
                        ExploreCourseFragment.handleExploreCategories(fragment, response)
                        return
                    }
                }

                fragment.loadExploreCategories()
            }
        }
    }
}
