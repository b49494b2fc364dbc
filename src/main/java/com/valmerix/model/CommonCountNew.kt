/*
 * Pairs the logged-in user with one other user, each with an id, a name and a points object, read
 * from keys such as LoginUserId and OtherUsersName.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

data class CommonCountNew(
    @SerializedName("LoginUserId")
    val LoginUserId: String?,
    @SerializedName("MyName")
    val MyName: String?,
    @SerializedName("MyUserPointsData")
    val myUserPointsData: MyUserPointsData?,
    @SerializedName("OtherUserId")
    val OtherUserId: String?,
    @SerializedName("OtherUserPointsData")
    val otherUserPointsData: OtherUserPointsData?,
    @SerializedName("OtherUsersName")
    val OtherUsersName: String?
)
