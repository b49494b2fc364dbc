/*
 * Holds one bundle entry parsed by Gson, where each field's @SerializedName gives its JSON key,
 * such as IsInfinitybundle for the flag.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

data class BundleListData(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "image")
    val image: String,
    @SerializedName(value = "courseOwner")
    val courseOwner: String,
    @SerializedName(value = "IsInfinitybundle")
    val IsInfinitybundle: Boolean
)
