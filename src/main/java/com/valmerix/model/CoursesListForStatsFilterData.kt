/*
 * Course filter item whose defaults, couId 0 and title All Courses, apply when built without
 * arguments.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

data class CoursesListForStatsFilterData(
    @SerializedName("couIcon") val couIcon: String? = "",
    @SerializedName("couId") var couId: Int? = 0,
    @SerializedName("title") val title: String? = "All Courses",
)
