/*
 * Carries the course and bundle details that ContentDetails keeps in contentExtraDetails; Gson
 * maps it from JSON, and it implements Serializable for Java serialization. @Expose marks the
 * fields that a Gson built with excludeFieldsWithoutExposeAnnotation would read or write. Under
 * that setting the unmarked fields, courseId among them, are skipped. equals and hashCode use the
 * same fields, and both leave out topicSection.
 */
package com.valmerix.contentLearn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentExtraDetails : Serializable {
    @Expose
    @SerializedName("isInfinity")
    var isInfinity = false
    @Expose
    @SerializedName("currentbundleId")
    var currentBundleId = 0
    @Expose
    @SerializedName("baseCouId")
    var baseCouId: String? = null
    var subCouId: String? = null
    var subCouName: String? = null
    @Expose
    @SerializedName("yt_channelTitle")
    var ytChannelTitle: String? = null
    @SerializedName("couId")
    var courseId: String? = null
    var directCourseId: String? = null
    var topicSection: List<VideoParts>? = null

    /** The names the video screen and the offline save use for the fields above. */
    val infinity: Boolean get() = isInfinity
    /**
     * This is an alias for subCouName, so reading or writing either name touches the same field.
     */
    var subCourseName: String?
        get() = subCouName
        set(value) { subCouName = value }
    /**
     * This method only takes a non-null id, while assigning baseCouId directly also accepts null.
     */
    fun setBaseCourseId(id: String) {
        baseCouId = id
    }

    /**
     * directCourseId and topicSection do not appear here, and the rated and isFollow pairs are
     * fixed text.
     */
    override fun toString(): String {
        return "ContentExtraDetails(isInfinity=$isInfinity, rated=null, isFollow=false, currentbundleId=$currentBundleId, couId=$courseId, baseCouId=$baseCouId, subCouId=$subCouId, subCouName=$subCouName, yt_channelTitle=$ytChannelTitle)"
    }


    override  fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentExtraDetails) return false
        if (isInfinity != other.isInfinity) return false
        if (currentBundleId != other.currentBundleId) return false
        if (baseCouId != other.baseCouId) return false
        if (subCouId != other.subCouId) return false
        if (subCouName != other.subCouName) return false
        if (ytChannelTitle != other.ytChannelTitle) return false
        if (courseId != other.courseId) return false
        if (directCourseId != other.directCourseId) return false
        return true
    }

    override fun hashCode(): Int {
        // false.hashCode() is 1237 on the JVM, so isInfinity false with currentBundleId 5 gives
        // 31*1237+5 = 38352 after the next step.
        var result = isInfinity.hashCode()
        result = 31 * result + currentBundleId
        result = 31 * result + (baseCouId?.hashCode() ?: 0)
        result = 31 * result + (subCouId?.hashCode() ?: 0)
        result = 31 * result + (subCouName?.hashCode() ?: 0)
        result = 31 * result + (ytChannelTitle?.hashCode() ?: 0)
        result = 31 * result + (courseId?.hashCode() ?: 0)
        result = 31 * result + (directCourseId?.hashCode() ?: 0)
        return result
    }
}
