/*
 * Represents one entry of ContentDetails.videopartsTopicsList, made up of a start time, topic text
 * and a bold flag. Because it compares by value, two such lists compare element by element.
 */
package com.valmerix.contentLearn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoParts(
    @Expose
    @SerializedName("startTime") var startTime: Int,
    @Expose
    @SerializedName("topic") var topic: String) {
    /**
     * Not a constructor parameter, so it starts false and is set afterwards; it still counts in
     * equals and hashCode.
     */
    @Expose
    @SerializedName("isBold") var isBold = false
    override fun hashCode(): Int {
        // An Int hashes to itself, so startTime 90 starts the result at 90, and the next step
        // gives 2790 plus the topic's hash.
        var result = startTime.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + isBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoParts(startTime=$startTime, topic=$topic, isBold=$isBold)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoParts) return false

        if (startTime != other.startTime) return false
        if (topic != other.topic) return false
        if (isBold != other.isBold) return false

        return true
    }
}
