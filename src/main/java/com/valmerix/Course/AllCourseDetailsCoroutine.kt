/*
 * Builds the request for the selected course from the subscription token, course id, a last-update
 * time and the source url, then starts the subscription payment through the view model. Nothing
 * happens without subscription details.
 */
package com.valmerix.Course

import android.text.TextUtils
import java.util.Objects

internal suspend fun SubCourseActivity.allCourseDetails() {
    val subDetails = viewModel.subscriptionDetails ?: return
    // Falls back to sortOrder when the course details' lastUpdateDateTime is null or empty.
    val subTime = if (TextUtils.isEmpty(viewModel.courseDetails.value?.lastUpdateDateTime)) {
        viewModel.sortOrder
    } else {
        viewModel.courseDetails.value?.lastUpdateDateTime
    }
    val filterSubTime =
        if (viewModel.defaultPreferences.getBoolean("ResetCase${viewModel.selectedTab}", false)) "" else subTime
    val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
    builder.add(subDetails.token, "token")
    builder.add(viewModel.selectedTab, "courseId")
    builder.add(filterSubTime, "lastUpdateDateTime")
    builder.add(true, "userTriggered")
    // Adds the source url and builds the parameters.
    builder.put(sourceUrl, "sourceUrl")
    val params2 = com.valmerix.retrofit2.CommonParams(builder)
    viewModel.startSubscriptionPayment(this, params2.getMap())
    Objects.toString(params2.getMap())
}
