/*
 * Dialog callback that, on confirm, passes the held phone number and country code to
 * CommonUtil.updateUserPhone2; cancel does nothing.
 */
package com.valmerix.util

import android.app.Activity
import com.valmerix.commondialog.CommonDialog2

class ConfirmActionListener(
    private val activity: Activity,
    private val phone: String,
    private val countryCode: String
) : CommonDialog2.DialogCallback {

    override fun onConfirm() {
        CommonUtil.updateUserPhone2(activity, phone, countryCode)
    }

    override fun onCancel() {}
}
