package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The other user's side of a profile comparison: the time they studied, the courses, chapters and videos they took and their exams. */
data class OtherUserPointsData(
    @SerializedName("studyTime")
    val studyTime: String? = null,
    @SerializedName("courseCount")
    val courseCount: String? = null,
    @SerializedName("chapterCount")
    val chapterCount: String? = null,
    @SerializedName("videoCount")
    val videoCount: String? = null,
    @SerializedName("categoriesOfInterest")
    val categoriesOfInterest: List<CategoriesOfInterest>? = null
)
