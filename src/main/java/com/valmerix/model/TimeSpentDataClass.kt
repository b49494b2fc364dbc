/*
 * Holds milliseconds spent on a content id, with click source and date.
 */
package com.valmerix.model

data class TimeSpentDataClass(
    var milliSeconds: Long,
    val conId: String,
    var click_src : String = "",
    var date: String = ""
)
