package com.valmerix.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any key may be absent.
 */
data class CategoriesOfInterest(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("iconimg")
    val iconimg: String?
)
