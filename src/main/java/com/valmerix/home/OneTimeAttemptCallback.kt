package com.valmerix.home

import android.view.View

/**
 * The study-reminder dialog's "change reminder" button (action 3): closes the dialog and opens the
 * reminder setup again.
 */
class OneTimeAttemptCallback(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 3) {
            activity.activeDialog?.dismiss()
            activity.openReminderSetup(false)
        }
    }
}
