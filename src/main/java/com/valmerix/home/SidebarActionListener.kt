/*
 * Handles three sidebar actions by code: 0 opens the course explorer, 1 opens my purchases, and
 * any other code deletes the study reminder. Codes 0 and 1 need a network and otherwise show the
 * no-internet dialog. The delete path is bound by ReferReminderListener to its reminder dialog and
 * expects activity.activeDialog to hold that dialog.
 */
package com.valmerix.home

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.databinding.ReminderDeleteBinding
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil

class SidebarActionListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (CommonUtil.isNetworkAvailable(activity)) {
                    // This branch logs "sb_explore_courses" through activity.analytics; the
                    // catName set next is not logged here.
                    activity.analytics.logEvent("sb_explore_courses", null)
                    activity.catName = "sb_Explore_Courses"

                    // The bundle returned here gets three more flags below; "is_explore_api_call"
                    // copies the stored "ISEXPLORE_API_CALL" preference, which is false when
                    // absent.
                    val bundle =
                        androidx.compose.ui.text.font.H.h(
                            "isOpenedFromExplore",
                            "default_selection",
                            true,
                            false,
                        )
                    bundle.putBoolean("show_all_courses", true)
                    bundle.putBoolean("show_category_courses", true)

                    bundle.putBoolean(
                        "is_explore_api_call",
                        activity.homeViewModel.defaultPreferences!!.getBoolean("ISEXPLORE_API_CALL", false),
                    )

                    activity.startActivity(
                        Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle),
                    )
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }
            1 -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (CommonUtil.isNetworkAvailable(activity)) {
                    activity.catName = "sb_My_Purchases"

                    // catName is set just above, so the force-unwrap in this log holds.
                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)

                    activity.startActivity(Intent(activity, MyPurchasesActivityK::class.java))
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }
            else -> {
                val currentPopupType = HomeActivity.currentPopupType
                activity.homeViewModel.firebaseAnalytics.logEvent("App_reminder_disable_btn", null)
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // AlarmManager.cancel only removes an alarm whose PendingIntent matches: the same
                // request code and an intent equal under Intent.filterEquals, here one aimed at
                // MyNotificationPublisher.
                val alarmIntent =
                    Intent(activity, MyNotificationPublisher::class.java).let { intent ->
                        PendingIntent.getBroadcast(
                            activity,
                            89764,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    }
                alarmManager.cancel(alarmIntent)

                // These are two separate edits, each applied asynchronously; together they mark no
                // reminder as set and reset the stored time to 0, and ReferReminderListener reads
                // the first flag.
                activity.homeViewModel.defaultPreferences!!.edit().putBoolean("study_reminder_alarm_set", false).apply()
                activity.homeViewModel.defaultPreferences!!.edit().putInt("study_reminder_alarm_time", 0).apply()

                val binding = ReminderDeleteBinding.inflate(activity.layoutInflater)
                // The toast uses the inflated layout as its custom view, spanning the width at the
                // top and offset 100 pixels down.
                val toast =
                    Toast(activity).apply {
                        setGravity(
                            Gravity.FILL_HORIZONTAL or Gravity.TOP,
                            0,
                            100,
                        )
                        duration = Toast.LENGTH_LONG
                        view = binding.root
                    }
                binding.clDelete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFDF6"))
                (binding.ivCalender as android.widget.ImageView).setImageDrawable(activity.getDrawable(DrawableIds.ic_edit_hand))
                binding.reminderDeleteMessage.text = activity.getString(StringRes.course_practice_deleted)
                toast.show()
                // activeDialog is force-unwrapped, so this throws if no dialog was stored; by then
                // the alarm is cancelled, the preferences are reset and the toast is already
                // shown.
                activity.activeDialog!!.dismiss()
            }
        }
    }
}
