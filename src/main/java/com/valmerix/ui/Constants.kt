package com.valmerix.ui

/** Preference keys the analysis screen writes. */
object Constants {
    /** Set when a time or category filter is applied on the analysis screen. */
    const val KEY_APP_OPEN_FROM_NOTIFICATION = "app_open_from_notification"
}
