/*
 * Turns a checked radio button in TimeFilterDialog into a time-range index, reports it to the
 * dialog's host, stores it under "selctedtime" and closes the dialog.
 */
package com.valmerix.ui.fragments

import android.os.Build
import android.util.Log
import android.widget.RadioGroup
import com.valmerix.IdRes
import com.valmerix.sharedpref.EncryptedSharePref

class TimeRadioListener(val fragment: TimeFilterDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        Log.d("radioGroup", "onStart: --radioGroup--" + checkedId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Ids map to all time 0, yesterday 1, 7 days 2 and 30 days 3, the same values
                // TimeFilterDialog.onStart reads back; the host is called before the value is
                // stored, and a failure in either is only printed.
                if (checkedId == IdRes.radio_all_time) {
                    fragment.activityListener.onTimeSelected(0)
                    EncryptedSharePref.putInt(0, "selctedtime")
                } else if (checkedId == IdRes.radio_yesterday) {
                    fragment.activityListener.onTimeSelected(1)
                    EncryptedSharePref.putInt(1, "selctedtime")
                } else if (checkedId == IdRes.radio_7days) {
                    fragment.activityListener.onTimeSelected(2)
                    EncryptedSharePref.putInt(2, "selctedtime")
                } else if (checkedId == IdRes.radio_30days) {
                    fragment.activityListener.onTimeSelected(3)
                    EncryptedSharePref.putInt(3, "selctedtime")
                } else {
                    // Any other id, such as -1 when the group is cleared, stores 0 without
                    // notifying the host.
                    EncryptedSharePref.putInt(0, "selctedtime")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Below API 23 the same mapping is written to the dialog's default preferences;
            // nothing is saved if those are still null.
            if (checkedId == IdRes.radio_all_time) {
                fragment.activityListener.onTimeSelected(0)
                val edit = fragment.preferences?.edit()
                edit?.putInt("selctedtime", 0)?.apply()
            } else if (checkedId == IdRes.radio_yesterday) {
                fragment.activityListener.onTimeSelected(1)
                val edit = fragment.preferences?.edit()
                edit?.putInt("selctedtime", 1)?.apply()
            } else if (checkedId == IdRes.radio_7days) {
                fragment.activityListener.onTimeSelected(2)
                val edit = fragment.preferences?.edit()
                edit?.putInt("selctedtime", 2)?.apply()
            } else if (checkedId == IdRes.radio_30days) {
                fragment.activityListener.onTimeSelected(3)
                val edit = fragment.preferences?.edit()
                edit?.putInt("selctedtime", 3)?.apply()
            } else {
                val edit = fragment.preferences?.edit()
                edit?.putInt("selctedtime", 0)?.apply()
            }
        }
        // Runs for every change, including the unmatched and failed cases, so any check change
        // closes the sheet.
        fragment.dismiss()

    }

}
