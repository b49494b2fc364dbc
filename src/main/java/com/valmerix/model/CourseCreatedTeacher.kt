/*
 * Groups a teacher's courses, bundles and popular items; the maxuserenrolled key fills max_users,
 * the only field that is not nullable.
 */
package com.valmerix.model

import com.valmerix.datamodels.ContentGroup
import com.google.gson.annotations.SerializedName

data class CourseCreatedTeacher(
    @SerializedName("allCourses")
    val allCourses: List<AllCourse>?,
    @SerializedName("bundles")
    val bundles: List<ContentGroup.CourseBundle>?,
    @SerializedName("popular")
    val popular: List<Popular>?,
    @SerializedName("maxuserenrolled")
    val max_users: Int
)
