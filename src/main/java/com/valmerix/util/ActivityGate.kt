package com.valmerix.util

import android.app.Activity

/**
 * Lets the Google sign-in of NewSignUpActivity start only while the screen that asked is still
 * showing (not finishing or destroyed).
 */
object ActivityGate {
    @JvmField
    var activity: Activity? = null

    val instance: ActivityGate
        get() = this

    fun canProceed(): Boolean {
        val current = activity ?: return false
        return !current.isFinishing && !current.isDestroyed
    }
}
