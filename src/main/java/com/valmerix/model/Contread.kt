package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The content the user read, in the profile analysis. */
data class Contread(
    @SerializedName("count")
    var count: Int? = 0,
    @SerializedName("list")
    var list: ArrayList<Int>? = null
)
