/*
 * Describes one uploaded piece of teaching content as Gson reads it, with author, uploader, links,
 * rating and type fields.
 */
package com.valmerix.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every field must be supplied when built in code; auName and auUId
 * are typed Any, so Gson's default handling yields a String, Double, Boolean, map or list
 * depending on the JSON.
 */
data class UploadedTeachcontent(
    @SerializedName("auName")
    var auName: Any,
    @SerializedName("auUId")
    var auUId: Any,
    @SerializedName("conId")
    var conId: String,
    @SerializedName("conType")
    var conType: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("guid")
    var guid: String,
    @SerializedName("iconlink")
    var iconlink: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("pagesAndDuration")
    var pagesAndDuration: String,
    @SerializedName("rating")
    var rating: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("uploadedBy")
    var uploadedBy: String,
    @SerializedName("uploaderName")
    var uploaderName: String
)
