package com.valmerix.util

import android.app.Activity
import com.facebook.FacebookSdk

/**
 * The screen that started a Facebook sign-in (its result comes back to it), and whether the
 * Facebook SDK is ready to sign in. companion, loginManager and signInState are this holder.
 */
class FacebookLoginHolder {
    companion object {
        @JvmField
        var activity: Activity? = null

        var currentActivity: Activity?
            get() = activity
            set(value) { activity = value }

        @JvmField
        val companion: Companion = this

        @JvmField
        val loginManager: Companion = this

        @JvmField
        val signInState: Companion = this

        /** True once the Facebook SDK has been set up. */
        @JvmStatic
        fun isReady(): Boolean = FacebookSdk.isInitialized()

        @JvmStatic
        fun isAvailable(): Boolean = isReady()
    }
}
