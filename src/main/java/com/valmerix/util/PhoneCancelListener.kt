/*
 * Handles cancellation of the phone number prompt. It runs PhoneNumberPrompt's dismiss callback if
 * one is set, logs a cancel event with the screen bundle, and stores exclude_count 3 in the
 * "phonenumber" preferences. Any failure is printed, so cancelling never throws.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class PhoneCancelListener(val activity:Activity,val bundle: Bundle) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        try {
            // The safe call does nothing when no callback is set.
            PhoneNumberPrompt.dismissCallback?.invoke()
            FirebaseAnalytics.getInstance(activity).logEvent("Phone_No_Popup_Cancel", bundle)
            val editor = activity.getSharedPreferences("phonenumber", Context.MODE_PRIVATE).edit()
            // Writes the same key and value as the inline cancel handler in showPhoneDialog.
            editor.putLong("exclude_count", 3)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
