/*
 * Holds the app build, identifier and version, and toString prints them with snake_case field
 * names.
 */
package com.payu.crashlogger.request

/**
 * Used to define the application information.
 */
internal data class AppInfo(
    val appBuild: String,
    val appIdentifier: String,
    val appVersion: String,
) {
    override fun toString(): String =
        "App(app_build=$appBuild, app_identifier=$appIdentifier, app_version=$appVersion)"
}
