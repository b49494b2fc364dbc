/*
 * Handles the answer to the enrolled-courses request. A successful answer that carries a course
 * list replaces the fragment's enrolledCourses in place and points filteredCourses at that same
 * list. The recycler is then refreshed, the fragment rebuilds its list, and the courses are saved
 * as JSON under "enrolled_courses". A non-2xx status or a missing list is sent to onFailure, so
 * both end in the retry state.
 */
package com.valmerix.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.valmerix.datamodels.CourseDictionary
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The old Learn tab's enrolled-course answer: fills its course list, refreshes it and keeps it
 * offline; a failure leaves the placeholder with its retry button.
 */
class EnrolledCoursesCallback(
    private val fragment: LearnFragment,
    private val activity: FragmentActivity?,
    private val params: String
) : Callback<CourseDictionary> {
    override fun onResponse(call: Call<CourseDictionary>, response: Response<CourseDictionary>) {
        if (!fragment.isAdded || activity == null) return
        val binding = fragment.binding ?: return
        // The spinner stops first, whichever way the answer goes.
        binding.placeholder.progressWheel.stopSpinning()
        val courses = response.body()?.getCourses()
        if (!response.isSuccessful || courses == null) {
            // Routing a bad answer through onFailure keeps a single error path; the exception only
            // carries the request params and the status code.
            onFailure(call, IllegalStateException("GetEnrolledCourses $params: ${response.code()}"))
            return
        }
        binding.placeholder.rlPlaceholder.visibility = View.GONE
        // Clearing and refilling keeps the same list object the adapter holds. enrolledCourses
        // must already be set, or !! throws.
        fragment.enrolledCourses!!.clear()
        fragment.enrolledCourses!!.addAll(courses)
        // Both fields now refer to one list, so a change made through either shows in the other.
        fragment.filteredCourses = fragment.enrolledCourses
        binding.rvEnrolledCourses.adapter?.notifyDataSetChanged()
        fragment.updateCourseList()
        fragment.saveListData("enrolled_courses", Gson().toJson(courses))
    }

    override fun onFailure(call: Call<CourseDictionary>, t: Throwable) {
        if (!fragment.isAdded) return
        val binding = fragment.binding ?: return
        binding.placeholder.progressWheel.stopSpinning()
        // Swaps the spinning wheel for the retry button.
        binding.placeholder.progressWheel.visibility = View.GONE
        binding.placeholder.btnRetry.visibility = View.VISIBLE
    }
}
