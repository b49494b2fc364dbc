package com.valmerix.model

/**
 * date is private, so it cannot be read from outside, yet it still counts in equals, hashCode and
 * toString.
 */
data class UserEnrolledData(
    val id: String = "",
    val name: String = "",
    private val date: String = "",
    val iconPath: String = "",
    val bundleId: Int = 0
) {
    /** The exam's id under the name the profile analysis reads it by. */
    fun getCategoryId(): String = id
}
