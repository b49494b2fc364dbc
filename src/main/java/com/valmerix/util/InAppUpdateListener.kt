/*
 * Handles the result of an in-app update check as a function called with AppUpdateInfo. It logs an
 * analytics event, then picks one branch from the install status and update availability. An
 * available update starts the Play update flow, immediate when allowed and flexible otherwise. An
 * update already in progress is resumed as immediate. A downloaded update shows an indefinite
 * snackbar whose RESTART action goes to ActionClickListener4. Flows started here report back to
 * activity under UPDATE_REQUEST_CODE.
 */
package com.valmerix.util

import android.content.IntentSender
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.Course.ActionClickListener4
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics

class InAppUpdateListener(
    val activity: AppCompatActivity,
    val appUpdateManager: AppUpdateManager,
    val rootView: View?
) : (AppUpdateInfo) -> Unit {
    companion object {
        /** The request code of the Play update flow's result. */
        const val UPDATE_REQUEST_CODE = 1001
    }

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        FirebaseAnalytics.getInstance(activity).logEvent("checkForUpdates_lstn", null)

        // A DOWNLOADED install status takes precedence over availability, so a finished download
        // reaches the snackbar branch even if availability would otherwise match another case.
        when (if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) InstallStatus.DOWNLOADED else appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                Log.v("InAppUpdate","Update available!" + appUpdateInfo.clientVersionStalenessDays() + "_" + appUpdateInfo.clientVersionStalenessDays() + "___" + appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)))
                // IMMEDIATE is used only when Play allows that type for this update. Otherwise the
                // FLEXIBLE flow is started with the same request code.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {

                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                        UPDATE_REQUEST_CODE
                        )
                    } catch (exception: IntentSender.SendIntentException) {
                        // A failed intent send is printed and dropped, so no update flow appears
                        // and nothing else retries here.
                        exception.printStackTrace()
                    }
                } else {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                        UPDATE_REQUEST_CODE
                        )
                    } catch (exception: IntentSender.SendIntentException) {
                        exception.printStackTrace()
                    }
                }
            }

            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                //If an in-app update is already running, resume the update.
                try {
                    // Resuming always uses IMMEDIATE, whatever type the running update was started
                    // with.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        UPDATE_REQUEST_CODE
                    )
                } catch (exception: IntentSender.SendIntentException) {
                    exception.printStackTrace()
                }
            }

            // Only logged, so a current app gets no UI.
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                Log.v("InAppUpdate","Update not available")

            }

            // rootView must be non-null whenever a downloaded update is reported, because this
            // branch anchors the snackbar to it.
            InstallStatus.DOWNLOADED -> {
                val snack = Snackbar
                    .make(
                        rootView!!,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE
                    )
                // LENGTH_INDEFINITE keeps the snackbar until this action or another dismissal.
                snack.setAction("RESTART", ActionClickListener4(appUpdateManager, 14))
                val color = ContextCompat.getColor(activity, ColorRes.white_white)
                // The snackbar's first child is cast to SnackbarContentLayout to reach the action
                // button, so the RESTART text can be coloured white_white.
                val contentLay =
                    ((snack.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                contentLay.setTextColor(color)
                snack.show()
            }

            else -> {
            }
        }
    }
}
