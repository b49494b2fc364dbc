/*
 * Describes a category from JSON, with id, name and iconimg mapped to renamed fields; every field
 * is nullable.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

data class CategoriesOfInterest(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("id")
    val categoryId: Int?,
    @SerializedName("name")
    val categoryName: String?,
    @SerializedName("iconimg")
    val categoryImage: String?
)
