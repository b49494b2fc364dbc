package com.valmerix.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.abs

// ── Date helpers ──────────────────────────────────────────────────────────────

/**
 * Converts a millisecond timestamp, shifted by the local time zone offset, to .NET ticks.
 */
fun toDotNetTicks(utcMillis: Long): Long {
    // rawOffset ignores daylight saving. There are 10,000 ticks per millisecond, plus the ticks
    // between 0001-01-01 and 1970-01-01. For example, 0 ms in a zero-offset zone gives
    // 621355968000000000.
    val tzOffset = TimeZone.getDefault().rawOffset.toLong()
    return 10000L * (utcMillis + tzOffset) + 621355968000000000L
}

/**
 * Formats a date string "MM/dd/yyyy hh:mm:ss a" to "MMM dd, yyyy".
 */
fun formatDateWithYear(date: String?): String {
    // Null or unparseable input returns "".
    val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    return try {
        val mDate = sdf.parse(date)
        val newDateStr = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(mDate)
        newDateStr.replace("am", "AM").replace("pm", "PM")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Returns the number of days between [date] (MM/dd/yyyy hh:mm:ss a) and now.
 */
fun daysSince(date: String?): Int {
    val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    var timeInMilliseconds: Long
    try {
        val mDate = sdf.parse(date)
        timeInMilliseconds = mDate!!.time
    } catch (e: Exception) {
        e.printStackTrace()
        timeInMilliseconds = 0L
    }

    // Values below 1e12 are treated as seconds. For example, 1,700,000,000 becomes
    // 1,700,000,000,000 ms.
    val milliseconds = if (timeInMilliseconds < 1_000_000_000_000L) {
        timeInMilliseconds * 1000
    } else {
        timeInMilliseconds
    }

    val now = System.currentTimeMillis()
    // Integer division truncates before rounding, so 47 hours gives 1. abs makes future dates
    // count as positive days.
    return abs(Math.round(((now - milliseconds) / (1000 * 60 * 60 * 24)).toFloat()))
}

/**
 * Formats a date string "MM/dd/yyyy hh:mm:ss a" to "MMM dd".
 */
fun formatMonthDay(date: String?): String {
    val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    return try {
        val mDate = sdf.parse(date)
        val newDateStr = SimpleDateFormat("MMM dd", Locale.ENGLISH).format(mDate)
        newDateStr.replace("am", "AM").replace("pm", "PM")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Returns a human-readable "time ago" string for a date in "MM/dd/yyyy hh:mm:ss a" format.
 */
fun timeAgo(date: String?): String? {
    val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    var timeInMilliseconds = 0L
    try {
        val mDate = sdf.parse(date)
        timeInMilliseconds = mDate!!.time
        with(Date(mDate.time)) { this.toString() }
    } catch (e: Exception) {
        e.message
        e.printStackTrace()
    }

    var milliseconds = timeInMilliseconds
    if (milliseconds < 1_000_000_000_000L) milliseconds *= 1000

    val now = System.currentTimeMillis()
    // Unparseable, non-positive or future times give null.
    if (milliseconds > now || milliseconds <= 0) return null

    val diff = now - milliseconds
    // Examples: 90 s gives "a minute ago". 50 to 119 minutes give "1 hour ago". 14 days give "2
    // weeks ago". 30 days or more give null.
    return when {
        diff < 60_000L                -> "just now"
        diff < 120_000L               -> "a minute ago"
        diff < 3_000_000L             -> "${diff / 60_000L} minutes ago"
        diff < 7_200_000L             -> "1 hour ago"
        diff < 86_400_000L            -> "${diff / 3_600_000L} hours ago"
        diff < 172_800_000L           -> "yesterday"
        diff < 604_800_000L           -> "${diff / 86_400_000L} days ago"
        diff / 86_400_000L < 30       -> {
            val weeks = diff / 604_800_000L
            if (weeks == 1L) "1 week ago" else "$weeks weeks ago"
        }
        else -> null
    }
}

/**
 * Returns true if the end-date string (yyyy-MM-dd hh:mm) is not in the future.
 */
fun isPastDateTime(endDate: String?): Boolean {
    val currentTime = System.currentTimeMillis()
    var endTime: Long = 0
    try {
        // "hh" is 12-hour with no AM/PM marker. Null or unparseable input leaves endTime at 0,
        // which counts as past.
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm")
        val mDate = sdf.parse(endDate!!)
        endTime = mDate!!.time
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return currentTime >= endTime
}

/**
 * Returns true if the date string (MM/dd/yyyy hh:mm:ss a) is in the past.
 */
fun isPastTimestamp(endDate: String?): Boolean {
    val currentTime = System.currentTimeMillis()
    var endTime: Long = 0
    try {
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
        val mDate = sdf.parse(endDate)
        endTime = mDate!!.time
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return currentTime >= endTime
}

/**
 * Returns true if the current time falls between 23:00 and 08:00.
 */
@Throws(ParseException::class)
fun isWithinNightHours(currentTime: String): Boolean {
    val pattern = Pattern.compile("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")
    if (!pattern.matcher("23:00:00").matches()) return false

    val pattern1 = Pattern.compile("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")
    if (!pattern1.matcher("08:00:00").matches()) return false

    val pattern2 = Pattern.compile("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")
    // Input must be zero-padded 24-hour HH:mm:ss; anything else returns false.
    if (!pattern2.matcher(currentTime).matches()) return false

    val start = SimpleDateFormat("HH:mm:ss").parse("23:00:00") ?: return false
    val startCal = Calendar.getInstance().apply { time = start }

    val now = SimpleDateFormat("HH:mm:ss").parse(currentTime) ?: return false
    val nowCal = Calendar.getInstance().apply { time = now }

    // End moves to the next day so the window spans midnight. "02:30:00" shifts to 02:30 next day,
    // before 08:00, so true. "12:00:00" shifts past 08:00, so false. 23:00:00 is inclusive and
    // 08:00:00 exclusive.
    val endCal = Calendar.getInstance().apply {
        time = SimpleDateFormat("HH:mm:ss").parse("08:00:00") ?: return false
        add(Calendar.DAY_OF_MONTH, 1)
    }

    // Times before 23:00 lie after midnight, so move them onto the following day
    if (nowCal.time.before(startCal.time)) nowCal.add(Calendar.DAY_OF_MONTH, 1)

    val x = nowCal.time
    return (x.after(startCal.time) || x.compareTo(startCal.time) == 0) && x.before(endCal.time)
}
