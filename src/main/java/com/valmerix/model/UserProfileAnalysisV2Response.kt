/*
 * Gathers a user's profile analysis from one Gson response: info items, longest streak, enrolled
 * exams, rated, read and attempted blocks, enrolled course ids and counts.
 */
package com.valmerix.model

import com.valmerix.datamodels.userInfo.UserInfoItem
import com.google.gson.annotations.SerializedName

/**
 * The three nested blocks are nullable yet default to instances built with null, so readers must
 * handle both cases; testcount and documentcount arrive as strings and need parsing.
 */
data class UserProfileAnalysisV2Response (
    @SerializedName("list")
    var list: ArrayList<UserInfoItem> = arrayListOf(),
    @SerializedName("longestStreaksCount")
    var longestStreaksCount: Int = 0,
    @SerializedName("myexams")
    var myexams: ArrayList<UserEnrolledData> = arrayListOf(),
    @SerializedName("contrated")
    var contrated: Contrated? = Contrated(null),
    @SerializedName("contread")
    var contread: Contread? = Contread(null),
    @SerializedName("testattempted")
    var testattempted: Testattempted? = Testattempted(null),
    @SerializedName("courseenrolled")
    var courseenrolled: ArrayList<Int> = arrayListOf(),
    @SerializedName("testcount")
    var testcount: String = "",
    @SerializedName("documentcount")
    var documentcount: String = ""
)
