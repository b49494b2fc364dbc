/*
 * When the common dialog is confirmed, resets the edit-profile update button to the update label
 * and the blue_white text color, read through ContextCompat.
 */
package com.valmerix.ui.activities

import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.EditProfileBinding

class UpdateConfirmCallback(private val activity: EditProfileActivityKot) : CommonDialog.CommonDialogCallback {
    public override fun onConfirm() {
        (activity.binding as EditProfileBinding).btnUpdate.setText(StringRes.update)
        (activity.binding as EditProfileBinding).btnUpdate.setTextColor(ContextCompat.getColor(activity, ColorRes.blue_white))
    }
}
