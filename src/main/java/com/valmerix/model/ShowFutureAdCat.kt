/*
 * Describes a category offer pairing a category to be purchased with one to be enrolled, plus a
 * show flag and a category id and name, as read from JSON by Gson.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and any key missing from the
 * JSON keeps its default.
 */
data class ShowFutureAdCat (
    @SerializedName("tobepurchasecatId")
    val toBePurchaseCategoryId: Int = 0,
    @SerializedName("tobepurchasecatName")
    val toBePurchaseCategoryName: String = "",
    @SerializedName("tobeenrolledcatId")
    val toBeEnrolledCategoryId: Int = 0,
    @SerializedName("tobeenrolledcatName")
    val toBeEnrolledCategoryName: String = "",
    @SerializedName("show")
    val show: Int = 0,
    @SerializedName("catId")
    val catId: Int = 0,
    @SerializedName("catName")
    val catName: String = ""
)
