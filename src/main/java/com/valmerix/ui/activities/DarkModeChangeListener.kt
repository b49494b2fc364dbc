/*
 * Applies the dark-mode option picked in a radio group. Each option logs its own analytics event,
 * stores a mode string through CommonUtil and applies it. The activity's dialog is then closed.
 */
package com.valmerix.ui.activities

import android.app.UiModeManager
import android.os.Build
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.valmerix.R
import com.valmerix.util.CommonUtil

class DarkModeChangeListener(
    private val activity: EditProfileActivityKot,
    private val uiModeManager: UiModeManager
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // These are separate ifs, but one checkedId matches at most one option. An id that matches
        // none still reaches the dismiss below.
        if (checkedId == R.id.rbYes) {
            activity.analytics!!.logEvent("App_dark_mode_on", null)
            CommonUtil.setDarkMode(activity, "dark_mode_yes")
            activity.applyDarkModeSetting("dark_mode_yes")
        }
        if (checkedId == R.id.rbNo) {
            activity.analytics!!.logEvent("App_dark_mode_off", null)
            CommonUtil.setDarkMode(activity, "dark_mode_no")
            activity.applyDarkModeSetting("dark_mode_no")
        }
        // Follow-system is applied here rather than through applyDarkModeSetting. From API S it
        // also sets the app night mode to auto on UiModeManager.
        if (checkedId == R.id.rbFollowSystem) {
            activity.analytics!!.logEvent("App_dark_mode_system", null)
            CommonUtil.setDarkMode(activity, "dark_mode_system")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // Both alertDialog and analytics are dereferenced with !!, so they must be set before any
        // check change reaches this listener.
        activity.alertDialog!!.dismiss()
    }
}
