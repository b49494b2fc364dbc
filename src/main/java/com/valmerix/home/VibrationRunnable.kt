/*
 * Runs one of two actions chosen by code: 0 vibrates for 50 milliseconds when the VIBRATE
 * permission is held and otherwise does nothing, while any other code calls NightModePrompt.show
 * with the activity.
 */
package com.valmerix.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Vibrator

class VibrationRunnable(
    val activity: HomeActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                    // Uses the deprecated single-duration vibrate, so the deprecation warning is
                    // suppressed.
                    @Suppress("DEPRECATION")
                    (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                        .vibrate(50)
                }
            }

            else -> {
                val currentPopupType = HomeActivity.currentPopupType
                androidx.compose.foundation.interaction.NightModePrompt.show(activity)
            }
        }
    }
}
