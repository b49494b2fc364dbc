package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The signed-in user's side of a profile comparison: the time they studied. */
data class MyUserPointsData(
    @SerializedName("studyTime")
    val studyTime: String? = null,
    @SerializedName("categoriesOfInterest")
    val categoriesOfInterest: List<CategoriesOfInterest>? = null
)
