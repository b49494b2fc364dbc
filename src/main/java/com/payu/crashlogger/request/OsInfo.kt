package com.payu.crashlogger.request

import android.os.Build

/**
 * Used to define the os information.
 *
 * {@code build} and {@code name} are not part of the constructor; they are set internally.
 */
internal class OsInfo(
    val kernelVersion: String,
    val version: String
) {
    /**
     * Build String returned from {@link android.os.Build#FINGERPRINT}
     */
    private val build: String = Build.FINGERPRINT

    /**
     * OS Name returned from Hard Coded Value {@link String} "Android"
     */
    private val name: String = "Android"


    /**
     * Also compares the private build and name, so equality depends on the device fingerprint.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OsInfo) return false
        return (build == other.build &&
                (kernelVersion == other.kernelVersion) &&
                name == other.name &&
                version == other.version)
    }

    /**
     * Hashes the same four fields as equals, in the same order, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = build.hashCode()
        result = 31 * result + kernelVersion.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String =
        "Os(build=$build, kernel_version=$kernelVersion, name=$name, version=$version)"
}
