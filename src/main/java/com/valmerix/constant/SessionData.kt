package com.valmerix.constant

/** What the app keeps for the running session: the course picked last and the SIM's carrier and country. */
object SessionData {
    @JvmField var selectedCourseName: String? = null
    @JvmField var selectedCourseCategory: String? = null
    @JvmField var carrierNameKey: String? = null
    @JvmField var countryCodeKey: String? = null
}
