/*
 * Listens for Play in-app update install states. When the status equals 11, it shows an indefinite
 * snackbar whose RESTART action is EmoneyUpdateListener with code 1, which calls completeUpdate.
 * Other statuses are ignored.
 */
package com.valmerix.home

import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState

class UpdateInstallStateListener(
    val activity: HomeActivity,
) : com.google.android.play.core.install.InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        val currentPopupType = HomeActivity.currentPopupType
        if (state.installStatus() == 11) {
            val snackbar =
                Snackbar
                    .make(
                        activity.homeBinding!!.rootView,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE,
                    )
            snackbar.setAction("RESTART", EmoneyUpdateListener(activity, 1))

            val color = ContextCompat.getColor(activity, ColorRes.white_white)
            ((snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        }
    }
}
