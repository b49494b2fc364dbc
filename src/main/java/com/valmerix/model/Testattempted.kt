package com.valmerix.model

import com.google.gson.annotations.SerializedName

/** The user's attempted tests in the profile analysis: how many, and which. */
data class Testattempted(
    @SerializedName("attempted")
    var attempted: Int? = 0,
    @SerializedName("testList")
    var testList: ArrayList<String>? = arrayListOf()
)
