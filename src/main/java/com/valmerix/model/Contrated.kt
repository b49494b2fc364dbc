package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The content the user rated, in the profile analysis. */
data class Contrated(
    @SerializedName("count")
    var count: Int? = 0,
    @SerializedName("list")
    var list: ArrayList<Int>? = null
)
