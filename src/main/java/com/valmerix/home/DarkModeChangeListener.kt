/*
 * Reacts to the dark-mode radio group. Each of the three known buttons logs its own analytics
 * event, saves the choice through CommonUtil.setDarkMode and applies it. The dialog in
 * activity.activeDialog is then dismissed.
 */
package com.valmerix.home

import android.app.UiModeManager
import android.os.Build
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.valmerix.R
import com.valmerix.util.CommonUtil

class DarkModeChangeListener(
    private val activity: HomeActivity,
    private val uiModeManager: UiModeManager?
    ): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbYes) {
            activity.analytics.logEvent("App_dark_mode_on", null)
            CommonUtil.setDarkMode(activity, "dark_mode_yes")
            activity.applyThemeMode("dark_mode_yes")
        }

        if (checkedId == R.id.rbNo) {
            activity.analytics.logEvent("App_dark_mode_off", null)
            CommonUtil.setDarkMode(activity, "dark_mode_no")
            activity.applyThemeMode("dark_mode_no")
        }

        if (checkedId == R.id.rbFollowSystem) {
            activity.analytics.logEvent("App_dark_mode_system", null)
            CommonUtil.setDarkMode(activity, "dark_mode_system")
            // UiModeManager.setApplicationNightMode exists only from API 31; older devices only
            // tell AppCompatDelegate to follow the system.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // Runs for any checked id, and throws if activeDialog is null.
        activity.activeDialog!!.dismiss()
    }
}
