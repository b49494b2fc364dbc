/*
 * Gson-mapped analysis result holding a list of UserInfoItem entries and the longest streak count,
 * read from JSON keys of the same names.
 */
package com.valmerix.datamodels.userInfo

import com.google.gson.annotations.SerializedName

class AnalysisNewWithStreakData {
    @SerializedName("list")
    private lateinit var list: List<UserInfoItem>

    @SerializedName("longestStreaksCount")
    private var longestStreaksCount = 0

    override fun toString() = "AnalysisNewWithStreakData(" +
            "list=$list, " +
            "longestStreaksCount=$longestStreaksCount)"

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AnalysisNewWithStreakData -> false
        this.list != other.list -> false
        else -> this.longestStreaksCount == other.longestStreaksCount
    }

    /**
     * Reads the lateinit list, so it throws if Gson has not filled that field.
     */
    override fun hashCode() = 31 * list.hashCode() + longestStreaksCount
}
