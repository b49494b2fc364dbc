/*
 * Code 0 logs the share-and-earn event and shows ReferEarnDialogFragment tagged "ReferEarn". Any
 * other code handles the study-reminder entry: it needs notification permission, then either shows
 * a dialog for an existing reminder or starts reminder setup. The dialog is stored in
 * activity.activeDialog, which SidebarActionListener code 2, bound to the dialog's label here,
 * dismisses after deleting the reminder.
 */
package com.valmerix.home

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.StringRes
import com.valmerix.databinding.DialogVariantsBinding
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.util.CommonUtil

class ReferReminderListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.catName = "sb_ShareApp_and_Earn"

                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                ReferEarnDialogFragment().show(activity.supportFragmentManager, "ReferEarn")
            }

            else -> {
                val currentPopupType = HomeActivity.currentPopupType
                // Without POST_NOTIFICATIONS granted, only the notifications prompt is shown and
                // nothing is logged.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.catName = "sb_Study_Reminder"
                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                    val dialogBinding =
                        DialogVariantsBinding.inflateStudyReminder(activity.layoutInflater)
                    // This is the flag SidebarActionListener clears when the reminder is deleted;
                    // it defaults to false when absent.
                    val isAlarmSet =
                        activity.homeViewModel.defaultPreferences!!.getBoolean(
                            "study_reminder_alarm_set",
                            false,
                        )
                    // With a reminder set, the first and second views are hidden and the timer
                    // text reads as a change-reminder action.
                    if (isAlarmSet) {
                        dialogBinding.firstView.visibility = View.GONE
                        (dialogBinding.timerText as android.widget.TextView).text = activity.getString(StringRes.change_reminder)
                        dialogBinding.secondView.visibility = View.GONE
                        dialogBinding.timerText.visibility = View.VISIBLE
                        dialogBinding.textLabel.visibility = View.VISIBLE
                        val dialogBuilder =
                            androidx.appcompat.app.AlertDialog
                                .Builder(activity)
                                .setView(dialogBinding.root)
                        dialogBuilder.setCancelable(true)
                        // Keeping the dialog in activeDialog lets the delete action in
                        // SidebarActionListener dismiss it later.
                        activity.activeDialog = dialogBuilder.create()
                        try {
                            // show is skipped while the activity is finishing or destroyed, and
                            // any exception from it is swallowed.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.activeDialog?.show()
                                if (activity.activeDialog?.window != null) {
                                    val backgroundDrawable = ColorDrawable(0)
                                    val inset =
                                        InsetDrawable(
                                            backgroundDrawable,
                                            20,
                                        )
                                    // The background is replaced after show and inset by 20 pixels
                                    // on each side.
                                    activity.activeDialog?.window!!.setBackgroundDrawable(inset)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // In this case the inflated dialogBinding is never shown, though the
                        // listeners below are still attached to it.
                        activity.openReminderSetup(false)
                    }
                    // The timer text gets OneTimeAttemptCallback with code 3; the label gets
                    // SidebarActionListener with code 2, which deletes the reminder.
                    dialogBinding.timerText.setOnClickListener(OneTimeAttemptCallback(activity, 3))
                    dialogBinding.textLabel.setOnClickListener(SidebarActionListener(activity, 2))
                } else {
                    CommonUtil.showNotificationsDialog(
                        activity,
                        "Please turn on ValmeRix notifications to get your Practice reminder.",
                    )
                }
            }
        }
    }
}
