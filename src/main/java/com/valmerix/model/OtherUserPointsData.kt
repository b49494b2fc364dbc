package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The other user's side of a profile comparison: the time they studied and their exams. */
data class OtherUserPointsData(
    @SerializedName("studyTime")
    val studyTime: String? = null,
    @SerializedName("categoriesOfInterest")
    val categoriesOfInterest: List<CategoriesOfInterest>? = null
)
