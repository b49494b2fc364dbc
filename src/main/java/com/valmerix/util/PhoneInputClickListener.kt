/*
 * A click handler that logs a phone-popup analytics event with the supplied bundle. It then opens
 * PhoneInputActivity with the cancelable flag and finally closes the shared PhoneNumberPrompt
 * dialog.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.PhoneInputActivity
import com.google.firebase.analytics.FirebaseAnalytics

class PhoneInputClickListener(private val analytics: FirebaseAnalytics,
                              private val bundle: Bundle,
                              private val activity: Activity,
                              private val cancelable: Boolean):View.OnClickListener {

    override fun onClick(view: View?) {
        analytics.logEvent("Phone_No_Popup_click", bundle)
        val intent = Intent(activity, PhoneInputActivity::class.java)
        intent.putExtra("cancelable", cancelable)
        activity.startActivity(intent)
        // The activity is started in every case. The dialog is dismissed only while the activity
        // is neither destroyed nor finishing and the dialog exists and is showing.
        if (!activity.isDestroyed && !activity.isFinishing && PhoneNumberPrompt.dialog != null && PhoneNumberPrompt.dialog!!.isShowing)
            PhoneNumberPrompt.dialog!!.dismiss()
    }
}
