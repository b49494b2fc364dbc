/*
 * Handles small home-screen clicks by action code. Depending on the code, it closes the drawer,
 * shares the stored advertiser id as plain text, or dismisses one of the activity's dialogs.
 */
package com.valmerix.home

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class HomeShareDialogClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                activity.analytics.logEvent("SideBar_Button_Click", null)
                (activity.binding!!.secondaryText as DrawerLayout).closeDrawers()
            }
            1 -> {
                val androidId = activity.homeViewModel.defaultPreferences.getString("AndroidAdvertiserId", "")
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, "Advertiser Id: $androidId")
                share.type = "text/plain"
                // The chooser is started only when some app can take ACTION_SEND text; otherwise
                // the click does nothing.
                if (share.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(share, "Share using"))
            }
            2 -> {
                activity.dialog!!.dismiss()
            }
            else -> {
                // activeDialog is dismissed before proceedAfterDialog(true) runs, so the follow-up
                // starts with the dialog already closed.
                activity.activeDialog!!.dismiss()
                activity.proceedAfterDialog(true)
            }
        }
    }
}
